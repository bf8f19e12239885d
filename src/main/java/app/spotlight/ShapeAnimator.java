package app.spotlight;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Used to customize various animations that can be run by the SpotlightView
 */
public abstract class ShapeAnimator {
  /**
   * Tagging interface for an end-of-animation listener
   */
  public interface EndListener {

  }

  /**
   * Constructs the Animator used to animate whatever expected view is being attached to
   * @param overlay the entire spotlight area
   * @param target the center area of the spotlight that is shown
   * @param endListener the listener for when this will complete
   * @return the Animator to run
   */
  public abstract ValueAnimator animate(View overlay, TargetShape target, EndListener endListener);
}
