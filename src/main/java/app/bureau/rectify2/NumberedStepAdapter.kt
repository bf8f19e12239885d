/*
 * Lists four numbered steps in a RecyclerView, each row showing a step number, an icon and a
 * title. onCreateViewHolder inflates the row layout into the nested holder, which only exposes its
 * context and binding. onBindViewHolder writes every view directly through that binding. The
 * number comes from the position and the icon and title from a fixed switch, so changing the step
 * count means editing both getItemCount and the switch.
 */
package app.bureau.rectify2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ImageTextItemBinding

class NumberedStepAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The binding and context are public because the adapter, not the holder, fills in the
         * views.
         */
        class NumberedStepViewHolder(
            val context: Context,
            val binding: ImageTextItemBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NumberedStepViewHolder(
            context,
            ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The shown number is the position plus one, so position 0 reads "01" and position 3 reads
        // "04".
        val viewHolder = holder as NumberedStepViewHolder
        // Step number, zero-padded to two digits
        viewHolder.binding.subtitle.text = if (position < 10) {
            "0${position + 1}"
        } else {
            (position + 1).toString()
        }
        when (position) {
            0 -> {
                viewHolder.binding.image.setImageResource(R.drawable.ic_edit_pencil)
                viewHolder.binding.title.text =
                    viewHolder.context.resources.getText(R.string.bureau_fill_dispute_form)
            }
            1 -> {
                viewHolder.binding.image.setImageResource(R.drawable.ic_shield_check)
                viewHolder.binding.title.text =
                    viewHolder.context.resources.getText(R.string.bureau_submit_dispute)
            }
            2 -> {
                viewHolder.binding.image.setImageResource(R.drawable.ic_clock_aqua)
                viewHolder.binding.title.text =
                    viewHolder.context.resources.getText(R.string.bureau_observe_and_track)
            }
            3 -> {
                viewHolder.binding.image.setImageResource(R.drawable.ic_thunder_icon)
                viewHolder.binding.title.text =
                    viewHolder.context.resources.getText(R.string.bureau_quick_resolution)
            }
            else -> {
                // Any other position falls back to the first step's icon and title.
                viewHolder.binding.image.setImageResource(R.drawable.ic_edit_pencil)
                viewHolder.binding.title.text =
                    viewHolder.context.resources.getText(R.string.bureau_fill_dispute_form)
            }
        }
    }

    override fun getItemCount(): Int {
        return 4
    }
}
