package appcompat.helpers;

import android.view.View;

import java.util.WeakHashMap;

import viewutil.AnimatorListenerBase;
import viewutil.ViewAnimator;
import viewutil.ViewHelper;

public final class DialogAnimationListener extends AnimatorListenerBase {
    public final androidx.appcompat.app.g_2 host;

    public DialogAnimationListener(androidx.appcompat.app.g_2 delegate) {
        this.host = delegate;
    }

    @Override
    public final void onEnd() {
        // Forces full alpha at the end, then detaches and clears host.x so the finished animator
        // is not kept.
        this.host.o.setAlpha(1.0f);
        this.host.x.setListener((AnimatorListenerBase) null);
        this.host.x = null;
    }

    @Override
    public final void onStart() {
        this.host.o.setVisibility(0);
        // Only a View parent can be asked to reapply insets; any other parent is skipped.
        if (this.host.o.getParent() instanceof View) {
            View view = (View) this.host.o.getParent();
            WeakHashMap<View, ViewAnimator> animators = ViewHelper.animatorMap;
            ViewHelper.InsetsRequests.requestApplyInsets(view);
        }
    }
}
