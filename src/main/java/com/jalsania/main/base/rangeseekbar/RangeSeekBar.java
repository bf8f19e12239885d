package com.jalsania.main.base.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs selecting a sub-range of [absoluteMinValue, absoluteMaxValue] (whole
 * numbers). Dragging the thumb nearest to the touch moves it; the listener is told which thumb
 * (0 min, 1 max) changed.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onViewIndex(View bar, int thumb);
    }

    public Number absoluteMinValue = 0;
    public Number absoluteMaxValue = 100;
    private double selectedMin = 0;
    private double selectedMax = 100;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragged = -1;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(Number min, Number max) {
        absoluteMinValue = min;
        absoluteMaxValue = max;
        selectedMin = min.doubleValue();
        selectedMax = max.doubleValue();
        invalidate();
    }

    public Number getSelectedMinValue() {
        return (int) Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return (int) Math.round(selectedMax);
    }

    public void setSelectedMinValue(Number value) {
        selectedMin = Math.max(absoluteMinValue.doubleValue(), Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        selectedMax = Math.min(absoluteMaxValue.doubleValue(), Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float toX(double value) {
        double span = absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue();
        double ratio = span <= 0 ? 0 : (value - absoluteMinValue.doubleValue()) / span;
        return (float) (getPaddingLeft() + ratio * (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private double toValue(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        double ratio = Math.max(0, Math.min(1, (x - getPaddingLeft()) / width));
        return absoluteMinValue.doubleValue() + ratio * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(6f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(absoluteMinValue.doubleValue()), y, toX(absoluteMaxValue.doubleValue()), y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, 18f, paint);
        canvas.drawCircle(toX(selectedMax), y, 18f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(event.getX() - toX(selectedMin)) <= Math.abs(event.getX() - toX(selectedMax)) ? 0 : 1;
                // fall through: the touch point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0) {
                    setSelectedMinValue(toValue(event.getX()));
                } else if (dragged == 1) {
                    setSelectedMaxValue(toValue(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged >= 0 && listener != null) {
                    listener.onViewIndex(this, dragged);
                }
                dragged = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
