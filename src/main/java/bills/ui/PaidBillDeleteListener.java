/*
 * Positive-button handler of the delete confirmation dialog. It ignores which button was pressed
 * and passes the row position captured at creation to the adapter's listener through onProgress.
 */
package bills.ui;

import android.content.DialogInterface;

public final class PaidBillDeleteListener implements DialogInterface.OnClickListener {
    public final PaidBillsAdapter adapter;
    public final int              position;

    @Override
    public final void onClick(DialogInterface pDialog, int pPos) {
        adapter.listener.onProgress(position);
    }

    public PaidBillDeleteListener(PaidBillsAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }
}
