/*
 * Sends the tapped row's transaction to the adapter's callback. It looks the transaction up by the
 * holder's adapter position at click time, so the reported item matches the list after insertions
 * or removals.
 */
package ui.adapters;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final TransactionAdapter.TransactionViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onDataReceived(this.adapter.transactions.get(this.holder.getAdapterPosition()));
    }

    public TransactionClickListener(TransactionAdapter transactionAdapter, TransactionAdapter.TransactionViewHolder transactionViewHolder, int position) {
        this.adapter = transactionAdapter;
        this.holder = transactionViewHolder;
        this.position = position;
    }
}
