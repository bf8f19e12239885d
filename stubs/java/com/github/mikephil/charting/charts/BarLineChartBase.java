// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Bars and lines over an x axis; a tap selects the entry nearest to it. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected boolean pinchZoom;
    protected boolean scaleEnabled = true;
    protected boolean doubleTapToZoom = true;
    protected float borderWidth = 1f;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setBorderWidth(float width) { borderWidth = width; }

    private float xMin() { return Float.isNaN(xAxis.mAxisMinimum) ? mData.getXMin() - 0.5f : xAxis.mAxisMinimum; }
    private float xMax() { return Float.isNaN(xAxis.mAxisMaximum) ? mData.getXMax() + 0.5f : xAxis.mAxisMaximum; }
    private float pixelX(float x) { return getWidth() * (x - xMin()) / Math.max(1e-3f, xMax() - xMin()); }
    private float pixelY(float y) {
        float max = Float.isNaN(axisLeft.mAxisMaximum) ? mData.getYMax() : axisLeft.mAxisMaximum;
        return getHeight() - getHeight() * y / Math.max(1e-3f, max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            float lastX = Float.NaN, lastY = Float.NaN;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getColor(i));
                float px = pixelX(e.getX()), py = pixelY(e.getY());
                if (set instanceof BarDataSet) {
                    canvas.drawRect(px - 10f, py, px + 10f, getHeight(), paint);
                } else {
                    if (!Float.isNaN(lastX)) canvas.drawLine(lastX, lastY, px, py, paint);
                    canvas.drawCircle(px, py, 6f, paint);
                    lastX = px;
                    lastY = py;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null) {
            Entry nearest = null;
            int nearestSet = -1;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                DataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                if (!set.isHighlightEnabled()) continue;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(pixelX(e.getX()) - event.getX());
                    if (d < best) { best = d; nearest = e; nearestSet = s; }
                }
            }
            if (nearest == null) {
                selectionListener.onNothingSelected();
            } else {
                Highlight h = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
                highlightValues(new Highlight[]{h});
                selectionListener.onValueSelected(nearest, h);
            }
        }
        return true;
    }
    protected float visibleXRangeMaximum = Float.NaN;
    protected float viewX;
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }
    /** Keeps the widest x range the caller wants visible at once; this stand-in draws the whole range. */
    public void setVisibleXRangeMaximum(float maxXRange) { visibleXRangeMaximum = maxXRange; }
    /** Keeps the x value the view should start at; this stand-in draws the whole range. */
    public void moveViewToX(float xValue) { viewX = xValue; invalidate(); }
}
