package app.budget.ui;

import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import java.util.Comparator;

/**
 * Sorts by amount, largest first. Equal amounts compare as -1, never 0.
 */
public final class CategoryAmountComparator implements Comparator<MonthlyBudgetModel.Categories> {
    @Override
    public int compare(MonthlyBudgetModel.Categories budgetCategory, MonthlyBudgetModel.Categories budgetCategory2) {
        if (budgetCategory.getAmount() < budgetCategory2.getAmount()) {
            return 1;
        }
        return -1;
    }
}
