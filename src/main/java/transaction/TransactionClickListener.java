/*
 * Opens TransactionDetailActivity for the transaction shown in a TransactionCustomView. It marks
 * the transaction as existing through the mode extra and passes its data under trans_data. The
 * intent is started from the custom view's stored context, not from the clicked view.
 */
package transaction;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.paisatracker.cash.ui.TransactionCustomView;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

public final class TransactionClickListener implements View.OnClickListener {
    public final TransactionCustomView view;

    @Override
    public final void onClick(View clickedView) {
        new Gson();
        Intent intent = new Intent(view.context, TransactionDetailActivity.class);
        intent.putExtra("mode", "old_transaction");
        intent.putExtra("trans_data", view.transactionData);
        view.context.startActivity(intent);
    }

    public TransactionClickListener(TransactionCustomView transactionCustomView) {
        view = transactionCustomView;
    }
}
