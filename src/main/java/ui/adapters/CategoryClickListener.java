/*
 * Handles a tap on a category row. In single-select mode it first unchecks the previously tapped
 * group. It then toggles the tapped group, records its position, notifies the adapter's listener
 * if one is set, and redraws the list.
 */
package ui.adapters;

import android.view.View;

import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryGroupModel.CategoryGroups group;
    public final CategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        // In single select mode the previous selection is cleared first
        if (this.adapter.singleSelect && this.adapter.selectedPosition != -1) {
            this.adapter.mDataset.get(this.adapter.selectedPosition).setChecked(false);
        }
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        CategoryGroupModel.CategoryGroups categoryGroups = this.group;
        boolean checked = false;
        // In single-select mode a second tap on the checked group does not deselect it. The
        // clearing step above has just set that group to false, so this toggle sets it back to
        // true.
        if (!categoryGroups.isChecked()) {
            checked = true;
        }
        categoryGroups.setChecked(checked);
        if (this.adapter.listener != null) {
            this.adapter.listener.onViewIndex(view, this.holder.getAdapterPosition());
        }
        this.adapter.notifyDataSetChanged();
    }

    public CategoryClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder, CategoryGroupModel.CategoryGroups categoryGroups) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
        this.group = categoryGroups;
    }
}
