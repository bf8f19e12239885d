package app.spotlight;

import android.animation.ValueAnimator;

/**
 * Used to customize various animations that can be run by the SpotlightView
 */
public abstract class AnimatorFactory {
  /**
   * Constructs the Animator used to animate whatever expected view is being attached to
   * @return the Animator to run
   */
  public abstract ValueAnimator create();
}
