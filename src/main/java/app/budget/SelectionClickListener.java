package app.budget;

import android.view.View;

/**
 * Same selection toggle as CategoryClickListener without hiding the keyboard. expanded is fixed at
 * bind time, so clicking a row bound as expanded collapses it.
 */
public final class SelectionClickListener implements View.OnClickListener {

    public final BudgetCategoryAdapter adapter;
    public final boolean expanded;
    public final BudgetCategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = expanded ? -1 : holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
    }

    public SelectionClickListener(BudgetCategoryAdapter adapter, boolean expanded, BudgetCategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.expanded = expanded;
        this.holder = holder;
    }
}
