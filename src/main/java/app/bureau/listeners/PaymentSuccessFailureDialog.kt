/*
 * Payment result popup whose branch is chosen by the view model's isPaymentSuccess. On success, a
 * progress bar fills linearly over five seconds, and then PopUpAnimatorListener reports the result
 * and closes the popup. On failure, the bar is hidden, a failure animation plays, and either of
 * two controls closes the popup.
 */
package app.bureau.listeners

import android.animation.ObjectAnimator
import android.os.Bundle
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.flow.PaymentResultVM
import app.R
import app.databinding.LoaderBinding
import app.ui.base.AnalyticsBaseFragment
import app.analytics.AnalyticsEvent

/**
 * Payment success or failure popup
 */

class PaymentSuccessFailureDialog :
    AnalyticsBaseFragment<PaymentResultVM, LoaderBinding>(PaymentResultVM::class) {

    companion object {
        /** The dialog for a payment result: args carry IS_PAYMENT_SUCCESS, mode is how it is shown. */
        fun newInstance(args: Bundle, mode: FragmentMode): PaymentSuccessFailureDialog =
            PaymentSuccessFailureDialog().apply {
                // The passed Bundle itself gains FRAGMENT_MODE and is used as the arguments.
                arguments = args.apply { putParcelable("FRAGMENT_MODE", mode) }
            }
    }

    override fun getScreenName(): String {
        return "chrPaymentSuccessFailurePopUp"
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoaderBinding {
        return LoaderBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(view: View) {
        if (viewModel.isPaymentSuccess) {
            // The success result is delivered once the progress bar has filled up
            ObjectAnimator.ofInt(
                binding!!.progressBar, "progress", 0, binding!!.progressBar.max
            ).apply {
                // 5000 ms with a linear interpolator, so the bar reaches half its max after 2500
                // ms.
                duration = 5000L
                interpolator = LinearInterpolator()
                start()
                // The listener is added after start(); it does work only at the animation's end,
                // which comes on a later frame.
                addListener(PopUpAnimatorListener(this@PaymentSuccessFailureDialog))
            }
        } else {
            // No fragment result is set on this path; only the success listener sets one.
            binding!!.progressBar.visibility = View.GONE
            binding!!.animationView.apply {
                setAnimation(R.raw.payment_failed)
                playAnimation()
            }
            binding!!.subtitleText.text = getString(R.string.please_try_again)
            binding!!.titleText.text = getString(R.string.payment_failed)
            binding!!.iconView.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismissDialog()
                }
            }
            binding!!.actionButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismissDialog()
                }
            }
        }
        // Loading is cleared on both paths once the views are set.
        setLoading(false)
    }
}
