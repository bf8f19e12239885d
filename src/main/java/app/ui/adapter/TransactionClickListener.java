/*
 * Forwards a tap on a transaction row to the TransactionAdapter's listener with the row view and
 * the holder's adapter position read at tap time, so a row shifted by inserts or removals reports
 * where it now is.
 */
package app.ui.adapter;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener
{

    public final TransactionAdapter.TransactionViewHolder holder;

    public final TransactionAdapter adapter;

    public TransactionClickListener(TransactionAdapter adapter, TransactionAdapter.TransactionViewHolder transactionViewHolder)
    {
        this.adapter = adapter;
        this.holder = transactionViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onViewIndex(view, this.holder.getAdapterPosition());
    }
}
