package com.jalsania.paisatrackr.paisatracker.bills.models;

import java.util.ArrayList;

/** Reply of /biller.listBillerCategories: the bill categories a biller can be added under. */
public class BillerCategoryResponse {
    private String message;
    private ArrayList<Categories> categories;

    public String getMessage() {
        return message;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }
}
