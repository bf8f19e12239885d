// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected float granularity = 1f;
    public float mAxisMinimum = Float.NaN;
    public float mAxisMaximum = Float.NaN;
    protected IAxisValueFormatter valueFormatter;

    public int labelCount = 6;
    public void setLabelCount(int count) { labelCount = count; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    protected int gridColor = 0xFF808080;
    public float getGranularity() { return granularity; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    protected float[] gridDash;
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDash = new float[]{lineLength, spaceLength, phase}; }
}
