// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float line1Length = 0.3f;
    private float line1Offset = 75f;
    private float line2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    public void setSliceSpace(float space) { sliceSpace = space; }
    public void setXValuePosition(ValuePosition position) { xValuePosition = position; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
    public void setValueLinePart1Length(float length) { line1Length = length; }
    public void setValueLinePart1OffsetPercentage(float percent) { line1Offset = percent; }
    public void setValueLinePart2Length(float length) { line2Length = length; }
}
