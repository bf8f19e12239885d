/*
 * Presents an expert guidance screen bound to BureauInfoVm that reports the screen name
 * "buCreditExpertGuidanceActivated" and no analytics event; both its icon and its action button
 * close it.
 */
package app.credit.observers

import app.analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.AnalyticsBaseFragment
import databinding.ExpertGuideBinding
import calvafen.offers.BureauInfoVm

class ExpertGuidanceFragment : AnalyticsBaseFragment<BureauInfoVm, ExpertGuideBinding>(
    BureauInfoVm::class
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun onViewReady(view: View) {
        binding!!.run {
            // Both controls share the same handler, so neither records anything before the screen
            // is dismissed.
            iconView.setOnClickListener { dismiss() }
            actionButton.setOnClickListener { dismiss() }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ExpertGuideBinding =
        ExpertGuideBinding.inflate(inflater, group, false)

    override fun getScreenName(): String {
        return "buCreditExpertGuidanceActivated"
    }
}
