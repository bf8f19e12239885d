/*
 * Shows a fixed list of four steps, each row numbered and paired with an icon and a label string
 * chosen by position. Rows are inflated from ScoreRowBinding and filled in onBindViewHolder. No
 * data is passed in, only a Context used to resolve the label resources.
 */
package app.bureau.rectify2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ScoreRowBinding

class StepAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposes context and binding so onBindViewHolder can set the icon, label and number directly.
     */
    class StepViewHolder(val context: Context, val binding: ScoreRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StepViewHolder).binding.titleText.text = "0" + (position + 1)
        // The number set above is "0" followed by position + 1, giving 01 through 04 for the four
        // rows.
        when (position) {
            // Each branch sets the icon and the subtitle together, so a recycled row never mixes
            // two steps.
            0 -> {
                holder.binding.iconView.setImageResource(R.drawable.ic_mobile)
                holder.binding.subtitleText.text = holder.context.resources.getText(R.string.lbl_step1order)
            }
            1 -> {
                holder.binding.iconView.setImageResource(R.drawable.ic_building)
                holder.binding.subtitleText.text = holder.context.resources.getText(R.string.lbl_step2bank)
            }
            2 -> {
                holder.binding.iconView.setImageResource(R.drawable.ic_thumsup)
                holder.binding.subtitleText.text = holder.context.resources.getText(R.string.lbl_step3get)
            }
            3 -> {
                holder.binding.iconView.setImageResource(R.drawable.ic_updated)
                holder.binding.subtitleText.text =
                    holder.context.resources.getText(R.string.lbl_step4score)
            }
            else -> {
                holder.binding.iconView.setImageResource(R.drawable.ic_mobile)
                holder.binding.subtitleText.text = holder.context.resources.getText(R.string.lbl_step1order)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StepViewHolder(
            context,
            ScoreRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Fixed at four, matching positions 0 to 3 handled above.
        return 4
    }
}
