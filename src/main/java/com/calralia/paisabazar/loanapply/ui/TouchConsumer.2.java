package com.calralia.paisabazar.loanapply.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches, keeping them from views underneath.
        return true;
    }
}
