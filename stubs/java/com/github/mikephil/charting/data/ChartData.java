// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The series a chart draws. */
public class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... sets) { dataSets.addAll(Arrays.asList(sets)); }

    public ChartData(List<T> sets) { dataSets.addAll(sets); }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public void setValueFormatter(IValueFormatter f) { for (T s : dataSets) s.setValueFormatter(f); }
    public void setValueTextSize(float size) { for (T s : dataSets) s.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (T s : dataSets) s.setValueTextColor(color); }
    public void setDrawValues(boolean enabled) { for (T s : dataSets) s.setDrawValues(enabled); }
    public void setHighlightEnabled(boolean enabled) { for (T s : dataSets) s.setHighlightEnabled(enabled); }
    public void notifyDataChanged() { }

    public float getYMax() { float m = -Float.MAX_VALUE; for (T s : dataSets) m = Math.max(m, s.getYMax()); return dataSets.isEmpty() ? 0f : m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T s : dataSets) m = Math.min(m, s.getYMin()); return dataSets.isEmpty() ? 0f : m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T s : dataSets) m = Math.max(m, s.getXMax()); return dataSets.isEmpty() ? 0f : m; }
    public float getXMin() { float m = Float.MAX_VALUE; for (T s : dataSets) m = Math.min(m, s.getXMin()); return dataSets.isEmpty() ? 0f : m; }
}
