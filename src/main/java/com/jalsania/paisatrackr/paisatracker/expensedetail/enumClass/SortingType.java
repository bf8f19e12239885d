package com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass;

/** Sort orders of the expense-detail transaction list (app.expensedetail.sorting comparators). */
public enum SortingType {
    SortingAmountInAscending, SortingAmountDescending, SortingDateInAscending, SortingDateDescending;

    /** The sort order as the sort picker hands it over: its name. */
    public String getValue() {
        return name();
    }
}
