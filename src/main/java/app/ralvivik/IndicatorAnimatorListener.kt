/*
 * Colors the indicator ring once its move finishes, using the band that the view's score falls in
 * for its bureau.
 */
package app.ralvivik

import android.animation.Animator
import com.melveTix.modules.creditRalviVik.RalviVikView

class IndicatorAnimatorListener(
    private val ralviVikView: RalviVikView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        ralviVikView.binding.indicator.setRingColor(
            ralviVikView.run {
                val bureauType = bureauType
                val score = score
                val thresholds = RalviVikThresholds.getThresholds(bureauType)
                // The first threshold the score does not exceed picks the color; for Experian, 780
                // fails 600, 700 and 775 but fits 825, giving colorResIds[3], and anything above
                // the fourth threshold takes the fifth color.
                when {
                    score <= thresholds[0] -> RalviVikThresholds.colorResIds[0]
                    score <= thresholds[1] -> RalviVikThresholds.colorResIds[1]
                    score <= thresholds[2] -> RalviVikThresholds.colorResIds[2]
                    score <= thresholds[3] -> RalviVikThresholds.colorResIds[3]
                    else -> RalviVikThresholds.colorResIds[4]
                }
            }
        )
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
