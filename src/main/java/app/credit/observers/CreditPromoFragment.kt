/*
 * Presents a credit card promo screen in the Bureau theme, using CcOfferDetailsVm to decide
 * whether its second group of views appears; it sends no analytics event and reports no screen
 * name.
 */
package app.credit.observers

import app.analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calralia.paisabazar.R
import androidx.core.view.isVisible
import app.ui.base.AnalyticsBaseFragment
import app.databinding.CreditPromoBinding
import calvafen.offers.CcOfferDetailsVm

class CreditPromoFragment : AnalyticsBaseFragment<CcOfferDetailsVm, CreditPromoBinding>(
    CcOfferDetailsVm::class
) {

    companion object {}

    override fun getThemeResId() = R.style.Bureau

    override fun onViewReady(view: View) {
        binding!!.run {
            // The flag is read once, when the view is ready: card holders get the second group
            // hidden and everyone else sees it, and later changes to the flag are not reflected.
            val isCardHolder = viewModel.isCardHolder
            secondGroup.isVisible = !isCardHolder
        }
        viewModel.cardDetailsLiveData.observe(viewLifecycleOwner) {

        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): CreditPromoBinding =
        CreditPromoBinding.inflate(inflater, group, false)

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    fun showExpanded(): Boolean {
        return true
    }

    override fun getScreenName(): String? {
        return null
    }
}
