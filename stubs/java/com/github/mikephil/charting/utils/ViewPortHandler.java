// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.utils;

/** The chart's drawing area, handed to value formatters. */
public class ViewPortHandler {
}
