// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A view that draws its ChartData. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected boolean touchEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float offsetLeft, offsetTop, offsetRight, offsetBottom;

    /** Draws at once (no animation in the stand-in); the easing is not used. */
    public void animateY(int durationMillis, com.github.mikephil.charting.animation.Easing.EasingOption easing) { invalidate(); }
    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) { mData = data; invalidate(); }
    public T getData() { return mData; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void highlightValues(Highlight[] highs) { highlighted = highs; invalidate(); }
    public Highlight[] getHighlighted() { return highlighted; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left; offsetTop = top; offsetRight = right; offsetBottom = bottom;
    }
    /** Draws at once (no animation in the stand-in). */
    public void animateY(int durationMillis) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    public void animateX(int durationMillis) { invalidate(); }
    protected com.github.mikephil.charting.components.MarkerView marker;
    public void setMarker(com.github.mikephil.charting.components.MarkerView marker) { this.marker = marker; }
    public com.github.mikephil.charting.components.MarkerView getMarker() { return marker; }
    public void highlightValue(Highlight high) { highlightValues(high == null ? null : new Highlight[]{high}); }
}
