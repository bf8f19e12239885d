// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements com.github.mikephil.charting.interfaces.datasets.ILineDataSet {
    private float circleRadius = 8f;
    private boolean drawFilled;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    private boolean drawCircles = true;
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public float getCircleRadius() { return circleRadius; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    private float lineWidth = 2.5f;
    private boolean drawCircleHole = true;
    private float circleHoleRadius = 4f;
    private int circleHoleColor = 0xFFFFFFFF;
    private final List<Integer> circleColors = new java.util.ArrayList<>();
    private boolean drawHorizontalHighlightIndicator = true;
    private int highLightColor = 0xFFBBBBBB;
    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleColors(List<Integer> colors) { circleColors.clear(); circleColors.addAll(colors); }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlightIndicator = enabled; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public int getHighLightColor() { return highLightColor; }
    private boolean dashedLine;
    private android.graphics.drawable.Drawable fillDrawable;
    private float highlightLineWidth = 0.5f;
    public void disableDashedLine() { dashedLine = false; }
    public void setFillDrawable(android.graphics.drawable.Drawable drawable) { fillDrawable = drawable; }
    public android.graphics.drawable.Drawable getFillDrawable() { return fillDrawable; }
    public void setCircleColor(int color) { circleColors.clear(); circleColors.add(color); }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
}
