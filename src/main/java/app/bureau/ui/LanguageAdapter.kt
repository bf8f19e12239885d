/*
 * Lists languages in a RecyclerView, each row showing the language's own name and its English
 * name, with a tick on the row at selectedPosition. A LanguageClickListener is attached to each
 * row holder once, when the holder is created. On click it moves selectedPosition, redraws the
 * list and hands the picked item to itemClickListener. items, itemClickListener and
 * selectedPosition are public fields set by the owner.
 */
package app.bureau.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calralia.paisabazar.calvafen.model.BureauLanguageItem
import compat.ColorCompat

class LanguageAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items = arrayListOf<BureauLanguageItem>()
    @JvmField var itemClickListener: ItemMarker<BureauLanguageItem>? = null
    /**
     * -1 matches no position, so no row is ticked until one is clicked or the owner sets it.
     */
    @JvmField var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageViewHolder
        val item = items[position]
        holder.languageText.setText(item.value)
        holder.englishText.setText(item.englishValue)
        // Only the selected row gets the dark_navy text colour and a visible tick; other rows keep
        // the tick's space but hide it.
        if (position == selectedPosition) {
            holder.languageText.setTextColor(ColorCompat.Resolver.getColor(context, R.color.dark_navy))
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectedIcon.visibility = View.INVISIBLE
        }

    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! means item_language must contain these views, or creating a holder throws.
         */
        var languageText: TextView = itemView.findViewById(R.id.tvLanguage)!!
        var englishText: TextView = itemView.findViewById(R.id.tvLanguageValueInEnglish)!!
        var selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)!!

        init {
            itemView.findViewById<ConstraintLayout>(R.id.language_item_layout)!!.setOnClickListener(
                LanguageClickListener(
                    this@LanguageAdapter,
                    this
                )
            )
        }
    }

    /** Told which language row was picked. */
    interface ItemMarker<T> {
        fun onItemClick(item: T)
    }
}


/**
 * Click on a language row: marks the row as the selected one, redraws the list and tells the
 * adapter's itemClickListener which language was picked.
 */
class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read at click time, because a holder is rebound to other rows as the list scrolls;
        // NO_POSITION, for example while the row is being removed, drops the click.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.selectedPosition = position
        // A full redraw, so the previously ticked row is unticked as well as the new one ticked.
        adapter.notifyDataSetChanged()
        adapter.itemClickListener?.onItemClick(adapter.items[position])
    }
}
