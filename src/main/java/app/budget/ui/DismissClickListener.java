/*
 * Cancel button of the swipe-removal dialog: it only refreshes the adapter, so the swiped row is
 * drawn back in place.
 */
package app.budget.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final BudgetFragment fragment;

    public DismissClickListener(BudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.budgetCategoryAdapter.notifyDataSetChanged();
    }
}
