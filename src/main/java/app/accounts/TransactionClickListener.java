/*
 * Opens TransactionDetailActivity for the tapped transaction, starting it from the adapter's
 * context.
 */
package app.accounts;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

public final class TransactionClickListener implements View.OnClickListener
{
    public final TransactionAdapter             adapter;
    public final TransactionModel.TransactionData transaction;
    
    /**
     * Each click builds a fresh Intent, so nothing is shared between taps.
     */
    @Override
    public final void onClick(final View view) {
        final Gson gson = new Gson();
        final Intent intent = new Intent(this.adapter.context, TransactionDetailActivity.class);
        // The mode extra is always old_transaction.
        intent.putExtra("mode", "old_transaction");
        // This putExtra overload needs TransactionData to be Parcelable or Serializable.
        intent.putExtra("trans_data", this.transaction);
        this.adapter.context.startActivity(intent);
    }

    public TransactionClickListener(final TransactionAdapter adapter, final TransactionModel.TransactionData transaction) {
        this.adapter = adapter;
        this.transaction = transaction;
    }
}
