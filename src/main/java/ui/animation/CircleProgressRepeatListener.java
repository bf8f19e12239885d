/*
 * Moves the bar's active dot forward on each repeat of its animation and wraps to 1 after
 * dotCount. With dotCount 3 the index goes 2, 3, then back to 1.
 */
package ui.animation;

import android.view.animation.Animation;

import com.calralia.base.ui.animation.CircleProgressBar;

public final class CircleProgressRepeatListener implements Animation.AnimationListener {
    public final CircleProgressBar bar;

    @Override
    public final void onAnimationRepeat(Animation animation) {
        CircleProgressBar circleProgressBar = this.bar;
        int i = circleProgressBar.activeIndex + 1;
        circleProgressBar.activeIndex = i;
        if (i > circleProgressBar.dotCount) {
            circleProgressBar.activeIndex = 1;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    public CircleProgressRepeatListener(CircleProgressBar circleProgressBar) {
        this.bar = circleProgressBar;
    }
}
