package appcompat.helpers;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import viewutil.AnimatorListenerBase;
import viewutil.ViewAnimator;
import viewutil.ViewHelper;

/**
 * Shows host.p anchored on host.o, then reveals o either with a fade or at once.
 */
public final class ShowPopupRunnable implements Runnable {
    public final androidx.appcompat.app.g_2 host;

    public ShowPopupRunnable(androidx.appcompat.app.g_2 delegate) {
        this.host = delegate;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.g_2 owner = this.host;
        owner.p.showAtLocation(owner.o, 55, 0, 0);
        this.host.L();
        androidx.appcompat.app.g_2 current = this.host;
        // Fades only when y is set and Q exists and has been laid out; otherwise o is shown fully
        // opaque with no animation.
        boolean shouldAnimate = false;
        if (current.y) {
            ViewGroup subDecor = current.Q;
            if (subDecor != null) {
                WeakHashMap<View, ViewAnimator> animators = ViewHelper.animatorMap;
                if (ViewHelper.LayoutChecks.isLaidOut(subDecor)) {
                    shouldAnimate = true;
                }
            }
        }
        if (shouldAnimate) {
            // Alpha starts at 0 so the fade runs from invisible to 1.
            this.host.o.setAlpha(0.0f);
            androidx.appcompat.app.g_2 target = this.host;
            ViewAnimator animator = ViewHelper.animate(target.o);
            animator.alpha(1.0f);
            // Kept in host.x so onEnd can detach the listener and drop the reference.
            target.x = animator;
            this.host.x.setListener(new AnimatorListenerBase() {
                @Override
                public final void onEnd() {
                    ShowPopupRunnable.this.host.o.setAlpha(1.0f);
                    ShowPopupRunnable.this.host.x.setListener((AnimatorListenerBase) null);
                    ShowPopupRunnable.this.host.x = null;
                }

                @Override
                public final void onStart() {
                    ShowPopupRunnable.this.host.o.setVisibility(0);
                }
            });
            // Skips the immediate show below; visibility is set once the animation starts.
            return;
        }
        current.o.setAlpha(1.0f);
        this.host.o.setVisibility(0);
    }
}
