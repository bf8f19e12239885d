/*
 * A ViewPager whose page-change animation runs for a fixed 600 ms with deceleration, whose swiping
 * can be switched off, and which sizes itself to its tallest child when its height is not fixed.
 * The constructor installs the fixed-duration scroller by reflection, the scrollEnabled flag set
 * through setPagingEnabled gates both touch entry points, and onMeasure measures the children
 * first and then measures itself again with an exact height.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    /**
     * Only the two touch handlers read this flag; when false they return false, so swipes are
     * neither intercepted nor handled.
     */
    public boolean scrollEnabled = true;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Swaps ViewPager's private scroller field ("mScroller", or "j" when renamed) for a
            // scroller with a fixed duration. If the field lookup or assignment fails, the stack
            // trace is printed and the default scroller stays.
            Field mField;
            try {
                mField = ViewPager.class.getDeclaredField("mScroller");
            } catch (NoSuchFieldException e) {
                mField = ViewPager.class.getDeclaredField("j");
            }
            mField.setAccessible(true);
            mField.set(this, new AutoScrollScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 is UNSPECIFIED and Integer.MIN_VALUE is AT_MOST; only in these modes is the
        // height taken from the children, while an EXACTLY height passes straight to the last
        // super call.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == 0 || mode == Integer.MIN_VALUE) {
            // This first pass lets ViewPager measure with the original specs before the children
            // are measured again below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;

            for(int i = 0; i < this.getChildCount(); ++i) {
                View v = this.getChildAt(i);
                // Each child is measured with unbounded height to get its natural height; children
                // of 120 px and 200 px give a height of 200.
                v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = v.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }

            // The tallest child's height becomes an exact spec for the final measure; with no
            // children it is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.scrollEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public final class AutoScrollScroller extends Scroller {

        public AutoScrollScroller(Context context) {
            // The decelerate interpolator slows the page toward the end of each scroll.
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the caller asks for is ignored, so every scroll this scroller runs
            // takes 600 ms.
            super.startScroll(startX, startY, dx, dy, 600);
        }
    }
}
