/*
 * Turns each category's spent-to-budget ratio into a truncated whole percent and compares those
 * ints, so shares differing only by a fraction compare equal.
 */
package app.budget.ui;

import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import java.util.Comparator;

// Orders categories by the percentage of their budget already spent
public final class CategorySpendComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      MonthlyBudgetModel.Categories firstCategory = (MonthlyBudgetModel.Categories)first;
      MonthlyBudgetModel.Categories secondCategory = (MonthlyBudgetModel.Categories)second;
      // E.g. 150 of 200 gives 75 and 90 of 100 gives 90, so the first category sorts before the
      // second.
      return Integer.valueOf((int)(firstCategory.spendAmount.doubleValue() / firstCategory.getAmount().doubleValue() * (double)100.0F)).compareTo((int)(secondCategory.spendAmount.doubleValue() / secondCategory.getAmount().doubleValue() * (double)100.0F));
   }
}
