// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) {
        for (IBarDataSet s : sets) dataSets.add((BarDataSet) s);
    }

    public BarData(List<IBarDataSet> sets) {
        for (IBarDataSet s : sets) dataSets.add((BarDataSet) s);
    }

    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }
}
