package tooltip;

import android.animation.ValueAnimator;
import android.view.View;

import app.spotlight.ShapeAnimator;
import app.spotlight.TargetShape;

/** Tooltip spotlight animation: fades the spotlight overlay in. */
public class TooltipAnchorListener extends ShapeAnimator {
    @Override
    public ValueAnimator animate(final View overlay, TargetShape target, EndListener endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlay.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
