// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) { super(sets); }
    public LineData(com.github.mikephil.charting.interfaces.datasets.ILineDataSet... sets) {
        for (com.github.mikephil.charting.interfaces.datasets.ILineDataSet set : sets) dataSets.add((LineDataSet) set);
    }
}
