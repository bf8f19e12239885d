/*
 * Builds a BuInfoDialogFragment through a fixed chain: title, subtitle, highlights,
 * satisfied-customer visibility, action button, then build. Each setter stores one value in the
 * builder's args under its key and returns this narrowed to the next step's interface, so the
 * compiler enforces that order.
 */
package app.bundle

import app.credit.observers.BuInfoDialogFragment
import fragments.builder.BaseFragmentBuilder

class InfoBottomSheetBuilder : BaseFragmentBuilder<BuInfoDialogFragment>(), BottomSheetBuilder, SubtitleStep, HighlightsStep, VisibilityStep, ActionButtonStep, BottomSheetBuildStep {

    override fun setTitleText(title: String?): SubtitleStep {
        args.putString("title_text", title)
        return this
    }

    override fun setSubtitleText(subtitle: String?): HighlightsStep {
        args.putString("subtitle_text", subtitle)
        return this
    }

    override fun setHighlights(highlights: Array<String>?): VisibilityStep {
        // A null array is stored as a null entry rather than skipped.
        args.putStringArray("highlights_list", highlights)
        return this
    }

    override fun setSatisfiedCustomerVisibility(isVisible: Boolean): ActionButtonStep {
        args.putBoolean("satisfied_customer_visibility", isVisible)
        return this
    }

    override fun setActionButtonText(action: String?): BottomSheetBuildStep {
        args.putString("action_button_text", action)
        return this
    }

    override fun createFragment(): BuInfoDialogFragment {
        return BuInfoDialogFragment()
    }
}
