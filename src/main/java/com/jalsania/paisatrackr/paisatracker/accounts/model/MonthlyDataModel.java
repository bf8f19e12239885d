/*
 * Groups one month's transaction entries under a month label, with a flag for whether the month's
 * data has been set; nothing in this class ties the flag to the list contents.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import java.util.ArrayList;

public class MonthlyDataModel {
    private boolean isDataSet;
    /**
     * Starts as an empty list, and setMonthDatas replaces the reference.
     */
    private ArrayList<TransactionModel.TransactionData> monthDatas = new ArrayList<>();
    public String month;

    public String getMonth() {
        return month;
    }

    public ArrayList<TransactionModel.TransactionData> getMonthDatas() {
        return monthDatas;
    }

    public boolean isDataSet() {
        return isDataSet;
    }

    public void setDataSet(boolean dataSet) {
        isDataSet = dataSet;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthDatas(ArrayList<TransactionModel.TransactionData> monthDatas) {
        this.monthDatas = monthDatas;
    }
}
