package app.budget;

import android.view.View;

import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;

/**
 * Edit-icon handler. It hides the keyboard, then collapses a row bound as expanded (-1) or selects
 * this row. notifyDataSetChanged rebinds every row to apply the change.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final BudgetCategoryAdapter adapter;
    public final boolean expanded;
    public final BudgetCategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((BudgetActivity) adapter.context).hideVirturalKeyboard();
        adapter.selectedPosition = expanded ? -1 : holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
    }

    public CategoryClickListener(BudgetCategoryAdapter adapter, boolean expanded, BudgetCategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.expanded = expanded;
        this.holder = holder;
    }
}
