/*
 * Shows an information bottom sheet whose title, subtitle, highlight rows, satisfied-customer
 * group and action button text all come from BottomSheetInfoVm. onViewReady fills the binding once
 * the view exists and inflates one row per highlight into the linear layout. The action button
 * only dismisses the dialog. The companion supplies an InfoBottomSheetBuilder for callers that
 * build this sheet.
 */
package app.credit.observers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.R
import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import app.databinding.GroupButtonBinding
import app.bundle.BottomSheetBuilder
import app.bundle.InfoBottomSheetBuilder
import calvafen.offers.BottomSheetInfoVm

class BuInfoDialogFragment :
    AnalyticsBaseFragment<BottomSheetInfoVm, GroupButtonBinding>(BottomSheetInfoVm::class) {

    override fun getScreenName(): String = "buInfoDialogPopup"
    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun isLegacyFragment() = true
    override fun getThemeResId(): Int = R.style.BottomSheetDialogTheme

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GroupButtonBinding {
        return GroupButtonBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(view: View) {
        binding!!.primaryText.text = viewModel.title
        binding!!.secondaryText.text = viewModel.subtitle
        val list = viewModel.highlights
        // A null or empty highlight list hides the row container entirely instead of leaving an
        // empty block.
        if (list == null || list.isEmpty()) {
            binding!!.linearLayout.isVisible = false
        } else {
            // more than two highlights are shown as three
            val size = if (list.size > 2) 3 else list.size
            // Existing rows are cleared first, so running onViewReady again rebuilds the rows
            // rather than appending to them.
            binding!!.linearLayout.removeAllViews()
            for (i in 0 until size) {
                @SuppressLint("InflateParams") val view: View = LayoutInflater.from(activity)
                    .inflate(R.layout.highlight_row_item, null)
                val linearLayout = view as LinearLayoutCompat
                linearLayout.findViewById<TextView>(R.id.tvHighlight)!!.text =
                    list[i]?.replace("&#8377;", "₹")
                binding!!.linearLayout.addView(linearLayout)
            }
        }
        binding!!.group.isVisible = viewModel.isSatisfiedCustomerVisible
        binding!!.actionButton.text = viewModel.actionButtonText

        binding!!.actionButton.setOnClickListener {
            dismissDialog()
        }
    }

    companion object {
        fun createItemFactory(): BottomSheetBuilder {
            return InfoBottomSheetBuilder()
        }
    }
}
