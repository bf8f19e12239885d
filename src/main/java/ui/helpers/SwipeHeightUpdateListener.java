/*
 * Applies each integer height produced by the collapse animator to the swiped view's layout
 * params, then sets the params on the view again.
 */
package ui.helpers;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies the animated height to the swiped view.
 */
public final class SwipeHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final SwipeDismissTouchListener swipeListener;

    public SwipeHeightUpdateListener(SwipeDismissTouchListener swipeListener, ViewGroup.LayoutParams lp) {
        super();
        this.swipeListener = swipeListener;
        this.layoutParams = lp;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        // Setting the params again makes the view request a new layout; changing the height field
        // alone would not redraw it.
        swipeListener.view.setLayoutParams(layoutParams);
    }
}
