/*
 * Sets each animated Int as the view's height. Reassigning layoutParams makes the view request a
 * new layout.
 */
package app.text

import android.animation.ValueAnimator
import android.view.View

class HeightAnimationListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val heightValue = animation.animatedValue as Int
        val layoutParams  = view.layoutParams
        layoutParams.height = heightValue
        view.layoutParams = layoutParams
    }
}
