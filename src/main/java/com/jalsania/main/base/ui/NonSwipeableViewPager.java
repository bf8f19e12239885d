/*
 * A ViewPager that ignores touch: both touch hooks return false, so it never intercepts or
 * consumes gestures and users cannot swipe between pages; only code can change the page.
 */
package com.jalsania.main.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Override ViewPager's default swiping behaviour to make it non-swipeable.
 */
@Deprecated
public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
