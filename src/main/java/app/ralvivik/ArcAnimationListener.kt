/*
 * When the animator it listens to starts, moves the RalviVikView indicator along a circular arc
 * over the given duration. The arc begins at 158 degrees and spans sweepAngle, inset by
 * arcPadding. The bureau thresholds are turned into times along the animation and handed to
 * ScoreColorListener. IndicatorAnimatorListener sets the final ring color when the move ends.
 */
package app.ralvivik

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import android.view.animation.LinearInterpolator
import com.melveTix.modules.creditRalviVik.RalviVikView

class ArcAnimationListener(
    private val ralviVikView: RalviVikView,
    private val sweepAngle: Float,
    private val duration: Long
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        ralviVikView.run {
            val sweepAngle = this@ArcAnimationListener.sweepAngle
            val duration = this@ArcAnimationListener.duration
            // Subtracting this radius from every bound shifts the path so that the indicator's
            // centre, not its top-left corner, follows the arc.
            val indicatorR = binding.indicator.width / 2f
            val path = Path().apply {
                val startAngle = 158f

                arcTo(
                    RalviVikView.arcPadding - indicatorR,
                    RalviVikView.arcPadding - indicatorR,
                    width - RalviVikView.arcPadding - indicatorR,
                    height - RalviVikView.arcPadding - indicatorR,
                    startAngle,
                    sweepAngle,
                    true
                )
            }
            val thresholds = RalviVikThresholds.getThresholds(bureauType)
            // Maps the first four thresholds to elapsed milliseconds, scaling linearly from 300 to
            // the score; with score 800 and duration 1000, threshold 600 gives
            // (600-300)*(1000/500)=600 ms.
            val indicatorPoints = thresholds.subList(0, 4).map { threshold ->
                (threshold - 300f) * (duration / (score - 300f))
            }

            // No animation starts if the arc produced an empty path.
            if (!path.isEmpty) {
                ObjectAnimator.ofFloat(
                    binding.indicator,
                    View.X,
                    View.Y,
                    path
                ).apply {
                    this.duration = duration
                    interpolator = LinearInterpolator()
                    start()
                    addListener(IndicatorAnimatorListener(this@run))
                    addUpdateListener(ScoreColorListener(ArrayList(indicatorPoints), this@run))
                }
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
