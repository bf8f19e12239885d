package app.budget.ui;

import android.view.View;

import base.BaseFragment;
import ui.helpers.SwipeDismissTouchListener;

/**
 * A screen with a hint card (hintView) the user can swipe away; its dismiss callback lets the
 * swipe's end animation (ui.helpers.SwipeDismissEndListener) record and hide the hint.
 */
public abstract class HintFragment extends BaseFragment {
    public View hintView;

    public static class HintDismissCallback implements SwipeDismissTouchListener.DismissCallback {
        public final HintFragment outer;

        public HintDismissCallback(HintFragment outer) {
            this.outer = outer;
        }
    }
}
