/*
 * Reply body of the budget list request; BudgetActivity casts the response to it and stores
 * getBudgets when that list is non-empty.
 */
package com.jalsania.paisatrackr.paisatracker.budget.model;

import java.util.ArrayList;

public class BudgetModel {


    /**
     * Null or empty leaves local storage and the isBudgetSet flag untouched.
     */
    private ArrayList<MonthlyBudgetModel> budgets;

    private String budgetId;

    private String status_code;


    public String getBudgetId() {
        return budgetId;
    }




    public ArrayList<MonthlyBudgetModel> getBudgets() {
        return budgets;
    }



    public String getStatus_code() {
        return status_code;
    }

    public void setBudgetId(String budgetId) {
        this.budgetId = budgetId;
    }


    public void setBudgets(ArrayList<MonthlyBudgetModel> budgets) {
        this.budgets = budgets;
    }


    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

}
