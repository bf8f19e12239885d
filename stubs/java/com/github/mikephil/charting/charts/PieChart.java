// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Slices of one data set around a hole, with text in the middle. */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; invalidate(); }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setDrawSliceText(boolean enabled) { drawEntryLabels = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(box.centerX(), box.centerY(), size / 2f * holeRadius / 100f, paint);
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        canvas.drawText(centerText.toString(), box.centerX(), box.centerY(), paint);
    }
}
