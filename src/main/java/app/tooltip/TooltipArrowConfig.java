package app.tooltip;

import android.animation.ValueAnimator;
import android.view.View;

import app.spotlight.ShapeAnimator;
import app.spotlight.TargetShape;

/**
 * Enter animation of a tooltip's spotlight overlay: fades the overlay in.
 */
public class TooltipArrowConfig extends ShapeAnimator {
    @Override
    public ValueAnimator animate(final View overlay, TargetShape target, EndListener endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> overlay.setAlpha((Float) a.getAnimatedValue()));
        return animator;
    }
}
