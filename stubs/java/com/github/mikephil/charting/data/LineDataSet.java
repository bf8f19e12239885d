// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float circleRadius = 8f;
    private boolean drawFilled;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    private boolean drawCircles = true;
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public float getCircleRadius() { return circleRadius; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
}
