/*
 * Returns true for every touch, so the view it is set on consumes all touch events.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consume touch events
 */
public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
