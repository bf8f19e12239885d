/*
 * Shows one page of a three-page onboarding tutorial. newInstance stores the page number in the
 * fragment arguments. onViewReady reads the view model's position and fills the inflated text row
 * with that page's title, subtitle and icon.
 */
package bureau.employment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.databinding.TextRowBinding
import app.ui.base.AnalyticsBaseFragment
import events.UiEvent
import viewmodels2.ViewPositionVM

class AppOnBoardingFragment : AnalyticsBaseFragment<ViewPositionVM, TextRowBinding>(ViewPositionVM::class) {

    companion object {
        /** The tutorial page at this position (0 to 2); the view model reads it as POSITION. */
        fun newInstance(position: Int): AppOnBoardingFragment =
            AppOnBoardingFragment().apply { arguments = android.os.Bundle().apply { putInt("POSITION", position) } }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextRowBinding {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        return TextRowBinding.inflate(inflater, container, false)
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun getScreenName(): String {
        return "appOnBoarding"
    }

    override fun onViewReady(view: View) {
        val vm: ViewPositionVM = viewModel
        // A position outside 0 to 2 matches no branch, so the row keeps whatever text and icon the
        // layout was inflated with.
        when (vm.position) {
            0 -> {
                binding!!.subtitleText.text = getString(R.string.aob_subtitle_1)
                binding!!.titleText.text = getString(R.string.aob_title_1)
                binding!!.iconView.setImageResource(R.drawable.screen_icon)
            }
            1 -> {
                binding!!.subtitleText.text = getString(R.string.aob_subtitle_2)
                binding!!.titleText.text = getString(R.string.aob_title_2)
                binding!!.iconView.setImageResource(R.drawable.screen_icon_2)
            }
            2 -> {
                binding!!.subtitleText.text = getString(R.string.aob_subtitle_3)
                binding!!.titleText.text = getString(R.string.aob_title_3)
                binding!!.iconView.setImageResource(R.drawable.screen_icon_3)
            }
        }
    }

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
    }
}
