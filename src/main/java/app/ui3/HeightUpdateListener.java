/*
 * Drives the collapse step of a swipe dismissal: each animated Integer frame becomes the shared
 * layout params height.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
  public final ViewGroup.LayoutParams layoutParams;

  public final SwipeDismissTouchListener owner;

  public HeightUpdateListener(SwipeDismissTouchListener swipeDismissTouchListener, ViewGroup.LayoutParams layoutParams) {
    this.owner = swipeDismissTouchListener;
    this.layoutParams = layoutParams;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    this.layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
    // Reapplying the params makes the view lay out again, so each new height shows.
    this.owner.view.setLayoutParams(this.layoutParams);
  }
}
