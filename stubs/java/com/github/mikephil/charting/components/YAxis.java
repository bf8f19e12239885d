// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public void setSpaceTop(float percent) { spaceTop = percent; }
    public void setStartAtZero(boolean startAtZero) { if (startAtZero) { setAxisMinimum(0f); } }
}
