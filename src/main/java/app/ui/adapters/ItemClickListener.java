/*
 * Forwards a row click to the TransactionAdapter's ViewIndexListener, passing the position that
 * was fixed when the listener was created during binding.
 */
package app.ui.adapters;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final TransactionAdapter adapter;
    public final int position;

    public ItemClickListener(TransactionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onViewIndex(v, position);
    }
}
