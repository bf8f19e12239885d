/*
 * Animator listener that, when the animation ends, posts isSuccess=true under PAYMENT_RESULT_KEY
 * through the popup's parent fragment manager and then dismisses the popup.
 */
package app.bureau.listeners

import android.animation.Animator
import androidx.core.os.bundleOf
import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment

class PopUpAnimatorListener(val popUp: PaymentSuccessFailureDialog) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // The result is set before dismissing; parentFragmentManager throws if the popup is no
        // longer attached.
        popUp.parentFragmentManager.setFragmentResult(
            HealthReportPaymentFragment.PAYMENT_RESULT_KEY, bundleOf("isSuccess" to true)
        )
        popUp.dismissDialog()
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
