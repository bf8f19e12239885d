package app.plan.touch;

import android.view.MotionEvent;
import android.view.View;

import com.melveTix.modules.bureau.ui.ChrMultiPlanView;

/**
 * Records where each touch starts and never consumes the event, so the view's own click and scroll
 * handling still receive the whole gesture.
 */
public final class PlanTouchListener implements View.OnTouchListener {

    public final ChrMultiPlanView planView;

    public PlanTouchListener(ChrMultiPlanView planView) {
        this.planView = planView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ChrMultiPlanView chrMultiPlanView = this.planView;
        // Remember the x position where the touch went down; the event is never consumed
        if (motionEvent != null && motionEvent.getActionMasked() == 0) {
            // touchX receives the raw x coordinate of the down event, in view pixels.
            chrMultiPlanView.setTouchX(motionEvent.getX());
            return false;
        }
        return false;
    }
}
