package ui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.budget.ui.HintFragment;
import app.remoteconfig.PrefsHelper;

/**
 * Hides the dismissed hint and restores the swiped view once its collapse ends.
 */
public final class SwipeDismissEndListener extends AnimatorListenerAdapter {
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;
    public final SwipeDismissTouchListener swipeListener;

    public SwipeDismissEndListener(SwipeDismissTouchListener swipeListener, ViewGroup.LayoutParams lp, int originalHeight) {
        super();
        this.swipeListener = swipeListener;
        this.layoutParams = lp;
        this.originalHeight = originalHeight;
    }

    /**
     * The dismiss callback must be a HintFragment.HintDismissCallback, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // remember that the hint was dismissed and hide it
        HintFragment.HintDismissCallback callback = (HintFragment.HintDismissCallback) swipeListener.dismissCallback;
        // Saves the "other_hint_visible" flag as true, then hides the hint view.
        PrefsHelper.putFlag(callback.outer.getContext(), "other_hint_visible", true);
        callback.outer.hintView.setVisibility(View.GONE);

        // reset the view's alpha, translation and height
        swipeListener.view.setAlpha(1f);
        swipeListener.view.setTranslationX(0);
        layoutParams.height = originalHeight;
        swipeListener.view.setLayoutParams(layoutParams);
    }
}
