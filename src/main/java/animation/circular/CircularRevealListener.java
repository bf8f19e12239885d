package animation.circular;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Passes animator start and end on to the reveal target. End also fires after a cancel, so the
 * target always gets its end call.
 */
public final class CircularRevealListener extends AnimatorListenerAdapter {
    public final c_2 revealListener;

    public CircularRevealListener(c_2 revealTarget) {
        this.revealListener = revealTarget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealListener.a();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealListener.b();
    }
}
