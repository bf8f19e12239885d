// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Entries of one series, with the look of their values. */
public abstract class DataSet<T extends Entry> {
    protected final List<T> values;
    protected final String label;
    protected final List<Integer> colors = new ArrayList<>();
    protected float valueTextSize = 17f;
    protected int valueTextColor = 0xFF000000;
    protected IValueFormatter valueFormatter;
    protected boolean drawValues = true;
    protected boolean highlightEnabled = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setColor(int color) { setColors(color); }
    public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public int getEntryCount() { return values.size(); }
    public T getEntryForIndex(int index) { return values.get(index); }
    public List<T> getValues() { return values; }
    public String getLabel() { return label; }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : values) max = Math.max(max, e.getY());
        return values.isEmpty() ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : values) min = Math.min(min, e.getY());
        return values.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : values) max = Math.max(max, e.getX());
        return values.isEmpty() ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : values) min = Math.min(min, e.getX());
        return values.isEmpty() ? 0f : min;
    }
    public int getColor() { return colors.get(0); }
    public float getValueTextSize() { return valueTextSize; }
    public int getValueTextColor() { return valueTextColor; }
}
