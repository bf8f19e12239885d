/*
 * Reports a tapped row's view and current adapter position to the CashInOutAdapter's listener, the
 * same call that CashInOutActionClickListener makes.
 */
package app.ui.adapter;

import android.view.View;

public final class CashInOutDetailClickListener implements View.OnClickListener
{

    public final CashInOutAdapter.CashInOutViewHolder holder;

    public final CashInOutAdapter adapter;

    public CashInOutDetailClickListener(CashInOutAdapter adapter, CashInOutAdapter.CashInOutViewHolder cashInOutViewHolder)
    {
        this.adapter = adapter;
        this.holder = cashInOutViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onViewIndex(view, this.holder.getAdapterPosition());
    }
}
