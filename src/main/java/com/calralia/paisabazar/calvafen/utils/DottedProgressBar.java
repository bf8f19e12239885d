/*
 * Draws one horizontal row of equal dots, each either a filled circle in one colour or a copy of
 * one drawable, as a styled attribute chooses. The constructor reads the sizes, the dot source and
 * a tick delay. onMeasure sets the height to one dot plus vertical padding, then works out how
 * many dots fit across and the leftover offset that centres them. onDraw places the dots from
 * those two values, so nothing is drawn before the first measure pass. tickRunnable redraws the
 * view and reposts itself on the handler every tickDelay milliseconds.
 */
package com.calralia.paisabazar.calvafen.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalsania.R;

public class DottedProgressBar extends View
{
    /**
     * Dot diameter and gap between dots, in pixels, fixed at construction.
     */
    public final float dotSize;
    public final float dotSpacing;
    public Paint paint;
    public boolean useDrawable = false;
    public int dotColor;
    public Drawable dotDrawable;
    public int leftOffset; // horizontal offset that centres the row of dots
    /**
     * Written by onMeasure and read by onDraw; it stays 0, so no dots are drawn, until the view is
     * measured.
     */
    public int dotCount;
    public Handler handler;

    public DottedProgressBar(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.DottedProgressBar, 0, 0);
        handler = new Handler();
        try {
            TypedValue localTypedValue = new TypedValue();
            localTypedArray.getValue(0, localTypedValue);
            int i = localTypedValue.type;
            if ((i >= TypedValue.TYPE_FIRST_COLOR_INT) && (i <= TypedValue.TYPE_LAST_COLOR_INT)) {
                if (localTypedValue.resourceId != 0) {
                    getResources().getColor(localTypedValue.resourceId);
                }
            } else if (i == TypedValue.TYPE_STRING) {
                getResources().getDrawable(localTypedValue.resourceId);
            }
            // Attribute 5 picks the dot source: a colour value selects circles, and a string value
            // is loaded as a drawable resource. Any other type leaves useDrawable false and
            // dotColor at its default.
            localTypedArray.getValue(5, localTypedValue);
            int j = localTypedValue.type;
            if ((j >= TypedValue.TYPE_FIRST_COLOR_INT) && (j <= TypedValue.TYPE_LAST_COLOR_INT)) {
                this.useDrawable = false;
                this.dotColor = localTypedValue.data;
            } else if (j == TypedValue.TYPE_STRING) {
                this.useDrawable = true;
                this.dotDrawable = getResources().getDrawable(localTypedValue.resourceId);
            }
            // A 5 px dot and 10 px spacing apply when the attributes are absent; tickDelay
            // defaults to 500 ms.
            this.dotSize = localTypedArray.getDimensionPixelSize(3, 5);
            this.dotSpacing = localTypedArray.getDimensionPixelSize(7, 10);
            localTypedArray.getInteger(2, 0);
            this.tickDelay = localTypedArray.getInt(6, 500);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            localTypedArray.recycle();
        }

    }
    public final int tickDelay;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotCount; i++) {
            // Each dot sits in a cell of dotSize + dotSpacing and starts half a spacing into its
            // cell.
            int left = (int) (leftOffset + getPaddingLeft() + dotSpacing / 2 + (dotSize + dotSpacing) * i);

            if (useDrawable) {
                dotDrawable.setBounds(left,
                        getPaddingTop(),
                        (int) (left + dotSize),
                        getPaddingTop() + (int) dotSize);

                dotDrawable.draw(canvas);
            } else {
                paint.setColor(dotColor);

                canvas.drawCircle(left+dotSize / 2, getPaddingTop()+dotSize / 2, dotSize / 2, paint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = measuredWidth - (getPaddingLeft() + getPaddingRight());
        // The height ignores the height spec: it is always one dot plus top and bottom padding.
        int desiredHeight = getPaddingTop() + getPaddingBottom() + (int) dotSize;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, desiredHeight);

        float widthToUse = desiredWidth;

        // Example: 100 px usable width, dotSize 5, spacing 10. Cells are 15 px, so 6 dots fit, and
        // the 10 px remainder gives leftOffset 5. Dot 0 starts at 10 and dot 5 ends at 90, leaving
        // 10 px on each side.
        leftOffset = (int)((widthToUse % (dotSize + dotSpacing) / 2));
        dotCount = (int) (widthToUse / (dotSize + dotSpacing));
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            // The guard keeps the modulo from dividing by zero when no dot fits.
            if (dotCount != 0) {
                // the next active dot index is computed but not kept
                int nextDot = 1 % dotCount;
            }
            invalidate();
            // Reposting makes the tick repeat until the runnable is removed from the handler.
            handler.postDelayed(tickRunnable, tickDelay);
        }
    };
}
