// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the line data set type callers name.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
