/*
 * Forwards a row click to the adapter's ViewIndexListener, passing the holder's adapter position
 * as read at the moment of the click.
 */
package app.ui.adapters;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {

    public final CashInOutAdapter adapter;
    public final CashInOutAdapter.CashInOutViewHolder holder;

    public CategoryClickListener(CashInOutAdapter cashInOutAdapter, CashInOutAdapter.CashInOutViewHolder cashInOutViewHolder) {
        this.adapter = cashInOutAdapter;
        this.holder = cashInOutViewHolder;
    }

    @Override
    public void onClick(View v) {
        // This position is RecyclerView.NO_POSITION (-1) while the row is being removed, and that
        // value is passed on unchanged.
        adapter.listener.onViewIndex(v, holder.getAdapterPosition());
    }
}
