/*
 * Ties a circular reveal widget's cache to an animator's lifetime. The cache is built when the
 * animation starts and destroyed when it ends, so it exists only while the reveal runs.
 */
package animation.circular;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealListener;

    public CircularRevealListener(CircularRevealWidget revealTarget) {
        this.revealListener = revealTarget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealListener.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealListener.destroyCircularRevealCache();
    }
}
