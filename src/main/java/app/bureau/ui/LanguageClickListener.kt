package app.bureau.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click on a language row: marks the row as the selected one, redraws the list and tells the
 * adapter's itemClickListener which language was picked.
 */
class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.itemClickListener?.onItemClick(adapter.items[position])
    }
}
