// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set drawn as bars (BarDataSet). */
public interface IBarDataSet {
}
