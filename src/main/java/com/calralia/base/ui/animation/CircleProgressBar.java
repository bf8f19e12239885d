/*
 * Draws a ring of small filled dots around the view centre, with one dot drawn larger, and keeps
 * redrawing it through an endless animation. Attaching to a window starts a 150 ms linearly
 * interpolated animation that repeats forever. Each frame of that animation calls invalidate, so
 * onDraw runs again and reads the public fields dotCount, ringRadius, dotRadius, activeDotRadius
 * and activeIndex as they stand at that moment. Any change to those fields therefore shows up on
 * the next frame. A repeat listener built with this view is attached to the animation.
 */
package com.calralia.base.ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import ui.animation.CircleProgressRepeatListener;

public class CircleProgressBar extends View {

    /**
     * Radii are in pixels as passed to Canvas.drawCircle, and dotRadius also feeds the measured
     * size.
     */
    public int dotRadius = 3;
    public int activeDotRadius = 5;

    /**
     * 1-based position of the enlarged dot; a value outside 1..dotCount leaves every dot at
     * dotRadius.
     */
    public int activeIndex = 1;
    /**
     * Dots are spaced a fixed 36 degrees apart in onDraw, so only a count of 10 goes once around
     * the circle; more dots overlap earlier ones and fewer leave a gap.
     */
    public int dotCount = 10;
    public int ringRadius = 20;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports a square; with dotRadius 3 that is
        // 100 + 9 = 109 pixels per side.
        setMeasuredDimension(100 + dotRadius * 3, 100 + dotRadius * 3);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds and starts a new animation, replacing whatever startAnimation had set
        // before.
        InvalidateAnimation animation = new InvalidateAnimation();
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new CircleProgressRepeatListener(this));
        startAnimation(animation);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getWidth() / 2;
        int y = getHeight() / 2;
        // Moves the origin to the view centre so each dot position is a plain polar offset from
        // it.
        canvas.translate(x, y);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#2690E1"));

        int angleDelta = 36;
        for (int i = 1; i <= dotCount; i++) {
            if (i == activeIndex) {
                // Dot i sits at i * 36 degrees converted to radians; with ringRadius 20 the first
                // dot lands near (16.2, 11.8). Canvas y grows downward, so increasing i steps
                // clockwise, and i = 10 lands at 360 degrees, the rightmost point.
                canvas.drawCircle((float) (ringRadius * Math.cos(i * angleDelta * (Math.PI / 180))), (float) (ringRadius * Math.sin(i * angleDelta * (Math.PI / 180))), activeDotRadius, paint);
            } else {
                canvas.drawCircle((float) (ringRadius * Math.cos(i * angleDelta * (Math.PI / 180))), (float) (ringRadius * Math.sin(i * angleDelta * (Math.PI / 180))), dotRadius, paint);
            }

        }
    }

    /**
     * Changes no transformation and serves only as a per-frame tick: every applyTransformation
     * call invalidates the outer view, forcing onDraw.
     */
    public final class InvalidateAnimation extends Animation {

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            invalidate();
        }
    }


}
