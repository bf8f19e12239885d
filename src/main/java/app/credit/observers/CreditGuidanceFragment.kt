/*
 * Presents a credit guidance screen bound to BureauHelpVm that reports the fixed screen name
 * "buCreditGuidanceUnlocked" but no analytics event, and closes itself when its icon is tapped.
 */
package app.credit.observers

import app.analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.AnalyticsBaseFragment
import databinding.CreditGuideBinding
import calvafen.offers.BureauHelpVm

class CreditGuidanceFragment : AnalyticsBaseFragment<BureauHelpVm, CreditGuideBinding>(
    BureauHelpVm::class
) {
    companion object {
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun onViewReady(view: View) {
        binding!!.run {
            // The icon is the only control this screen wires up, and tapping it simply calls
            // dismiss().
            iconView.setOnClickListener { dismiss() }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): CreditGuideBinding =
        CreditGuideBinding.inflate(inflater, group, false)

    override fun getScreenName(): String {
        return "buCreditGuidanceUnlocked"
    }
}
