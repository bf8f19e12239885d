package com.calralia.paisabazar.loanapply.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it does not reach the views below.
 */
public final class TouchBlocker implements View.OnTouchListener {

    /**
     * Returning true marks each event handled, so underlying views never receive it.
     */
    @Override
    public final  boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
