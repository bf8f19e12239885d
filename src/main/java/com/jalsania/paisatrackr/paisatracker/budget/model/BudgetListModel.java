/*
 * Plain holder for one budget list row, with every value, totals included, kept as a string.
 */
package com.jalsania.paisatrackr.paisatracker.budget.model;

public class BudgetListModel {
    public String budgetId;
    public String budgetMonth;
    public String budgetTotal;
    public String budgetYear;
    public String monthName;

}
