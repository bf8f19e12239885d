/*
 * A pop-up screen bound through ButtonTextBinding to fragment_bureau_tu_error_pop_up whose button
 * triggers the activity's back press, and which reports a virtualScreenView analytics event under
 * the bureau product with its screen name and AnalyticsParams.ownerId as the previous screen.
 */
package app.credit.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsParams
import app.databinding.ButtonTextBinding
import app.ui.base.AnalyticsBaseFragment
import app.viewmodel2.ApplicationViewModel
import com.pb.core.analytics.constant.Product
import app.analytics.AnalyticsEventFactory

class ErrorPopUpFragment : AnalyticsBaseFragment<ApplicationViewModel, ButtonTextBinding>(ApplicationViewModel::class) {

    companion object {}

    override fun onViewReady(view: View) {
        // activity is null-safe here, so a tap after the fragment is detached does nothing.
        binding!!.button.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun getAnalyticsEvent() = AnalyticsEventFactory.createEvent(Product.BUREAU.product, "virtualScreenView", hashMapOf<String, Any?>().apply {
        this["screenName"] = getScreenName()
        this["previousScreen"] = AnalyticsParams.ownerId
    })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without attaching to the container; bind looks up the button inside the
        // inflated view.
        return inflater.inflate(R.layout.fragment_bureau_tu_error_pop_up, container, false)
            .let { ButtonTextBinding.bind(it) }
    }

    override fun getScreenName() = "buPLBTErrorPopUp"

    override fun releaseBinding() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }
}
