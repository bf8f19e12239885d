// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

/** Bars and a line drawn in one chart. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) { barData = data; rebuild(); }
    public void setData(LineData data) { lineData = data; rebuild(); }
    public BarData getBarData() { return barData; }
    public LineData getLineData() { return lineData; }

    private void rebuild() {
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }
}
