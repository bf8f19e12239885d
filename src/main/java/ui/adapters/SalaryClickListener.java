/*
 * Reports a tap on a row's salary button to the transaction adapter's callback, passing null where
 * a row tap passes the row's transaction.
 */
package ui.adapters;

import android.view.View;

public final class SalaryClickListener implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onDataReceived(null);
    }

    public SalaryClickListener(TransactionAdapter transactionAdapter, int position) {
        this.adapter = transactionAdapter;
        this.position = position;
    }
}
