/*
 * Draws a ring of dots around the view's centre, with the dot at activeIndex drawn larger. When
 * the view is attached to a window it starts an endlessly repeating 150 ms animation whose every
 * frame invalidates the view, so onDraw reruns with whatever activeIndex holds at that moment; a
 * ProgressBarRepeatListener built with this view is attached to that animation.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import ui.helpers.ProgressBarRepeatListener;

public class CricleProgressBar extends View{

	/**
	 * Radii and the orbit are in pixels; activeIndex is 1-based to match the drawing loop from 1
	 * to dotCount, so a value of 0 leaves every dot small.
	 */
	public int dotRadius = 3;
	public int activeDotRadius = 5;
	public int activeIndex = 1;
	public int dotCount = 10;
	public int orbitRadius = 15;

	public CricleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CricleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CricleProgressBar(Context context) {
		super(context);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		Animation spinAnimation = new SpinAnimation();
		// Each 150 ms cycle ends with a repeat, which the attached listener is notified of.
		spinAnimation.setDuration(150);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setAnimationListener(new ProgressBarRepeatListener(CricleProgressBar.this));

		startAnimation(spinAnimation);
	}

	public final class SpinAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// The animation changes no transformation itself; it only forces a redraw on every
			// frame.
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Moving the origin to the centre lets each dot be placed as an offset on the orbit.
		canvas.translate(getWidth() / 2, getHeight() / 2);

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#2690E1"));

		// Dots are a fixed 36 degrees apart, which places 10 dots around a full turn; with
		// orbitRadius 15, dot 1 sits near (12.1, 8.8) and dot 10 at (15, 0). The step does not
		// depend on dotCount.
		for (int i = 1; i <= dotCount; i++) {
			if(activeIndex == i){
				canvas.drawCircle((float) (orbitRadius * Math.cos(i * 36 * (Math.PI / 180))),
						(float) (orbitRadius * Math.sin(i * 36 * (Math.PI / 180))),activeDotRadius, paint);
			}else {
				canvas.drawCircle((float) (orbitRadius * Math.cos(i * 36 * (Math.PI / 180))),
						(float) (orbitRadius * Math.sin(i * 36 * (Math.PI / 180))),dotRadius, paint);
			}

		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size ignores the incoming specs: with dotRadius 3 the view is always 109 by 109 px.
		setMeasuredDimension(100 + dotRadius * 3, 100 + dotRadius * 3);
	}
}
