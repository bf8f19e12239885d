// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private boolean drawValueAboveBar = true;

    public CombinedChart(Context context) { super(context); }
    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CombinedChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
}
