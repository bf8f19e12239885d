/*
 * Shows two fixed status banners, one for a submitted request and one for a request in progress,
 * each with its own string, icon and colour set. onBindViewHolder picks the content by position
 * and hands it to BannerViewHolder.bind. That method parses the hex colour strings and applies
 * them to the text, the background and the root's stroke.
 */
package app.bureau.rectify2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CardRowBinding

class StatusBannerAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the adapter's Context so bind can resolve string resources.
     */
    class BannerViewHolder(
        private val context: Context,
        private val binding: CardRowBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The text and icon arguments are resource ids; the three colours must be strings that
         * Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        fun bind(text: Int, icon: Int, txtColor: String, bgColor: String, strokeColor: String) {
            binding.titleText.text = context.resources.getText(text)
            binding.iconView.setImageResource(icon)
            binding.titleText.setTextColor(Color.parseColor(txtColor))
            binding.root.setBackgroundColor(Color.parseColor(bgColor))
            binding.root.strokeColor = Color.parseColor(strokeColor)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            // Position 0 is the submitted banner.
            0 -> (holder as BannerViewHolder).bind(
                R.string.req_submitted,
                R.drawable.ic_tick,
                "#9B41B2",
                "#FEFAFF",
                "#FAEDFF"
            )

            // Position 1 is the in-progress banner; with getItemCount fixed at 2, positions 0 and
            // 1 are the ones bound.
            1 -> (holder as BannerViewHolder).bind(
                R.string.req_under_progress,
                R.drawable.ic_time,
                "#477B7B",
                "#FAFFFF",
                "#E3F4F4"
            )

            else -> (holder as BannerViewHolder).bind(
                R.string.req_submitted,
                R.drawable.ic_tick,
                "#9B41B2",
                "#FEFAFF",
                "#FAEDFF"
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BannerViewHolder(
            context,
            CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count is fixed at 2 and does not depend on any data.
        return 2
    }
}
