package com.jalsania.paisatrackr.paisatracker.dashbord.model;

import java.util.ArrayList;

/** The top-spending categories shown before the user has spends of their own (read from an asset). */
public class DefaulTopSpending {
    private ArrayList<TopSpendingCategoryModel> top_spending;

    public ArrayList<TopSpendingCategoryModel> getTop_spending() {
        return top_spending;
    }
}
