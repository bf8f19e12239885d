/*
 * Confirm button of the swipe-removal dialog; it removes the category at the position captured
 * when the row was swiped.
 */
package app.budget.ui;

import android.content.DialogInterface;

import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

public final class RemoveCategoryClickListener implements DialogInterface.OnClickListener {

    public final BudgetFragment fragment;
    public final int position;

    public RemoveCategoryClickListener(BudgetFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MonthlyBudgetModel.Categories category = fragment.monthlyBudgetModel.getCategories().get(position);
        // The category is queued so that onSuccess deletes its local row after a save.
        fragment.removeBudgetCategories.add(category);
        // Its amount leaves the activity's running total, for example 3000 minus 800 gives 2200; a
        // null amount leaves the total unchanged.
        if (category.getAmount() != null) {
            ((BudgetActivity)fragment.getActivity()).updateCategoriesTotal(((BudgetActivity)fragment.getActivity()).allCategoriesTotal - category.getAmount());
        }
        fragment.monthlyBudgetModel.getCategories().remove(position);
        fragment.budgetCategoryAdapter.notifyDataSetChanged();
    }
}
