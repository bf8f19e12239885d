package database;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.calralia.paisabazar.R;

/**
 * Posted by the credit report screen's offers observer when the screen was opened to show the
 * offers (SCROLL_TO_OFFERS): scrolls the report's scroll view down to the offers list, which the
 * bureau dashboard adds into R.id.linearStart.
 */
public final class OffersScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public OffersScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.target;
        View offers = activity.findViewById(R.id.linearStart);
        if (offers == null) {
            return;
        }
        // The offers' top is summed up to the enclosing scroll view, whose content it scrolls to.
        int top = offers.getTop();
        ViewParent parent = offers.getParent();
        while (parent instanceof View && !(parent instanceof NestedScrollView)) {
            top += ((View) parent).getTop();
            parent = parent.getParent();
        }
        if (parent instanceof NestedScrollView) {
            ((NestedScrollView) parent).smoothScrollTo(0, top);
        }
    }
}
