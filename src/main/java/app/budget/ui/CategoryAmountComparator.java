/*
 * Comparator that BudgetFragment.sortCategoriesByAmount uses to order budget categories before
 * display.
 */
package app.budget.ui;

import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import java.util.Comparator;

/**
 * Sorts by amount, largest first. Equal amounts compare as 0.
 */
public final class CategoryAmountComparator implements Comparator<MonthlyBudgetModel.Categories> {
    @Override
    public int compare(MonthlyBudgetModel.Categories budgetCategory, MonthlyBudgetModel.Categories budgetCategory2) {
        // A missing amount sorts as 0.
        double amount = budgetCategory.getAmount() != null ? budgetCategory.getAmount() : 0;
        double amount2 = budgetCategory2.getAmount() != null ? budgetCategory2.getAmount() : 0;
        // Returning 1 when the first amount is smaller places it later: 200 against 500 gives 1,
        // so 500 comes first.
        if (amount < amount2) {
            return 1;
        }
        if (amount > amount2) {
            return -1;
        }
        return 0;
    }
}
