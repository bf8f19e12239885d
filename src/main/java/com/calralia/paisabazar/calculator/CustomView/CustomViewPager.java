/*
 * A ViewPager whose swiping can be switched off; paging is on by default, and while it is off both
 * touch handlers return false without calling the pager's own code, so no swipe starts.
 */
package com.calralia.paisabazar.calculator.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pagingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Short-circuits, so when disabled the ViewPager never sees the event and touches stay
        // with the child views.
        return this.pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pagingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setPagingEnabled(boolean z) {
        this.pagingEnabled = z;
    }
}
