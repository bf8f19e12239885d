/*
 * Forwards a tap on a category row to the adapter's listener, together with the row's adapter
 * position read at tap time, which can be -1 (NO_POSITION) while the data is being changed.
 */
package app.adapters2;

import android.view.View;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onViewIndex(view, this.holder.getAdapterPosition());
    }

    public CategoryItemClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }
}
