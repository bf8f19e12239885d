package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelRowBinding
import com.calralia.paisabazar.calvafen.model.creditReport.CreditReportFactor

/**
 * The credit factor cards of CreditFactorsFragment: name, impact and percentage per row; a tap
 * reports the row's position to listener.
 */
class ItemListHost(
    private val items: List<CreditReportFactor>,
    @JvmField val listener: ItemClickListener
) : RecyclerView.Adapter<ItemListHost.RowHolder>() {

    interface ItemClickListener {
        fun onItemClick(index: Int)
    }

    class RowHolder(val binding: LabelRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LabelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val factor = items[position]
        holder.binding.titleText.text = factor.stringFactorName
        holder.binding.subtitleText.text = factor.stringImpactStatus
        holder.binding.valueText.text = factor.stringFactorPercentage
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) listener.onItemClick(index)
        }
    }

    override fun getItemCount(): Int = items.size
}
