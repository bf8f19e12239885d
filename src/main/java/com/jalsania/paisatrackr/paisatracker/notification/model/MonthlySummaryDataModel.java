/*
 * Carries chart inputs in public fields with no logic: pie, bar and line entry lists, category
 * labels, and a total kept as a string.
 */
package com.jalsania.paisatrackr.paisatracker.notification.model;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class MonthlySummaryDataModel {
    public ArrayList<PieEntry> entryDataList;
    public ArrayList<BarEntry> valueSet ;
    public ArrayList<Entry> entryLineDataList ;
    public ArrayList<String> catgList ;
    public String total;
}
