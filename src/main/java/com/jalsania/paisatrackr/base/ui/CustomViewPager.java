/*
 * Filters touch events before ViewPager handles them, so paging can be limited to one swipe
 * direction. Both onInterceptTouchEvent and onTouchEvent run checkSwipe first, and the event
 * reaches ViewPager's own handling only when it returns true. allowedSwipeDirection selects the
 * rule: 0 lets everything through, 1 blocks drags to the right and 2 blocks drags to the left.
 * Each drag is measured from the x position recorded at the last ACTION_DOWN.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Set on each move to 1 for a rightward drag or 2 for a leftward one; a move with no change in
     * x keeps the previous value.
     */
    public int lastDirection;
    public float startX;
    /**
     * 0 means no restriction, and the constructor starts it there.
     */
    public int allowedSwipeDirection;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        allowedSwipeDirection = 0;
    }

    public final boolean checkSwipe(MotionEvent event) {
        // Action 0 is ACTION_DOWN. The start x is recorded before the restriction check, so
        // lastDirection stays current even when swipes are unrestricted.
        if (event.getAction() == 0) {
            startX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float differenceInXValue = event.getX() - startX;
                if (differenceInXValue > 0) {
                    lastDirection = 1;
                } else if (differenceInXValue < 0) {
                    lastDirection = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no restriction, every event passes.
        if (allowedSwipeDirection == 0) {
            return true;
        }

        if (event.getAction() == 0) {
            startX = event.getX();
            return true;
        }

        // Action 2 is ACTION_MOVE. For example, with startX at 100 and a move to 140 the
        // difference is 40, so with direction 1 the method returns false and the pager does not
        // scroll.
        if (event.getAction() == 2) {
            try {
                float differenceInXValue = event.getX() - startX;
                if (differenceInXValue > 0 && allowedSwipeDirection == 1) {
                    return false;
                }
                if (differenceInXValue < 0 && allowedSwipeDirection == 2) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public int getAllowedSwipeDirection() {
        return allowedSwipeDirection;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so an event rejected by checkSwipe never reaches ViewPager's own
        // handling.
        return checkSwipe(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return checkSwipe(event) && super.onTouchEvent(event);
    }

    public void setAllowedSwipeDirection(int direction) {
        allowedSwipeDirection = direction;
    }

    public void setListenr(SwipeListener listener) {
    }

    public interface SwipeListener {
    }


}
