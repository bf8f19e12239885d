package app.tooltip;

import android.animation.ValueAnimator;
import android.view.View;

import app.spotlight.ShapeAnimator;
import app.spotlight.TargetShape;

/**
 * Exit animation of a tooltip's spotlight overlay: fades the overlay out.
 */
public class TooltipOverlayConfig extends ShapeAnimator {
    @Override
    public ValueAnimator animate(final View overlay, TargetShape target, EndListener endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(a -> overlay.setAlpha((Float) a.getAnimatedValue()));
        return animator;
    }
}
