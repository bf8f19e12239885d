/*
 * Moves the progress bar's highlighted dot forward on each animation repeat, cycling through 1 to
 * dotCount; the start and end callbacks do nothing.
 */
package ui.helpers;

import android.view.animation.Animation;

import com.jalsania.paisatrackr.base.ui.CricleProgressBar;

public final class ProgressBarRepeatListener implements Animation.AnimationListener {
    public final CricleProgressBar progressBar;

    public ProgressBarRepeatListener(CricleProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Example with dotCount 3: the index goes 1, 2, 3, then 4 exceeds 3 and wraps to 1, so
        // after the first wrap it never returns to 0.
        this.progressBar.activeIndex++;
        if (this.progressBar.activeIndex > this.progressBar.dotCount) {
            this.progressBar.activeIndex = 1;
        }

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
