package com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass;

/** Sort orders of the expense-detail transaction list (app.expensedetail.sorting comparators). */
public enum SortingType {
    SortingAmountInAscending("amount_ascending"), SortingAmountDescending("amount_descending"),
    SortingDateInAscending("date_ascending"), SortingDateDescending("date_descending");

    private final String value;

    SortingType(String value) {
        this.value = value;
    }

    /** The sort order as the sort picker hands it over: the key TopSpendingFragment.updateSortIcon switches on. */
    public String getValue() {
        return value;
    }
}
