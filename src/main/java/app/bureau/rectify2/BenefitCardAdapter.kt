/*
 * Shows four fixed benefit cards in a RecyclerView, each with a subtitle, a title and an icon
 * taken from app resources. onCreateViewHolder inflates one card layout per row and wraps it in
 * the nested holder. onBindViewHolder then picks the string and drawable ids for the row's
 * position and hands them to the holder's bind. There is one view type and no backing data list,
 * so all card content lives in the position switch.
 */
package app.bureau.rectify2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CardTitleBinding

class BenefitCardAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Holds one inflated card. bind takes resource ids rather than text and resolves the
         * strings through the given context's resources, so a row shows whatever text the current
         * locale and configuration supply.
         */
        class BenefitCardViewHolder(
            private val context: Context,
            private val binding: CardTitleBinding
        ) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(subTitle: Int, title: Int, image: Int) {
                binding.subTitleView.text = context.resources.getText(subTitle)
                binding.titleView.text = context.resources.getText(title)
                binding.imageView.setImageResource(image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BenefitCardViewHolder(
            context,
            CardTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BenefitCardViewHolder.
        val viewHolder = holder as BenefitCardViewHolder
        when (position) {
            0 -> {
                viewHolder.bind(
                    R.string.bureau_report_cause_subtitle,
                    R.string.bureau_report_cause_title,
                    R.drawable.ic_warning_circle
                )
            }
            1 -> {
                viewHolder.bind(
                    R.string.bureau_error_reaons_subtitle,
                    R.string.bureau_error_reasons_title,
                    R.drawable.bureau_ic_x_cross
                )
            }
            2 -> {
                viewHolder.bind(
                    R.string.bureau_report_rectify_subtitle,
                    R.string.bureau_report_rectify_title,
                    R.drawable.ic_file_check
                )
            }
            3 -> {
                viewHolder.bind(
                    R.string.bureau_report_monitor_subtitle,
                    R.string.bureau_report_monitor_title,
                    R.drawable.ic_clock
                )
            }
            else -> {
                // A position outside 0 to 3 repeats the first card. With a count of four, this
                // runs only if getItemCount is raised without adding a case.
                viewHolder.bind(
                    R.string.bureau_report_cause_subtitle,
                    R.string.bureau_report_cause_title,
                    R.drawable.ic_warning_circle
                )
            }
        }
    }
}
