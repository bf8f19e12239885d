package app.bureau.listeners

import android.animation.Animator
import app.ui.text.AmountText
import util.DateUtils2
import kotlin.Pair

class PopUpAnimatorListener(val popUp: PaymentSuccessFailureDialog) :
    Animator.AnimatorListener {
    /**
     * Sets the isSuccess=true fragment result before dismissing, so it is posted while the popup
     * still exists.
     */
    override fun onAnimationEnd(animator: Animator) {
        DateUtils2.setFragmentResult(
            popUp, AmountText.toMap(Pair("isSuccess", true))
        )
        popUp.dismissDialog()
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
