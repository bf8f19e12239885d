/*
 * Dialog button listener that closes the transaction detail screen by finishing the activity
 * passed in, whichever button was pressed.
 */
package dialogs2;

import android.content.DialogInterface;

import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

public final class FinishActivityListener
        implements DialogInterface.OnClickListener {

    public final TransactionDetailActivity activity;

    public FinishActivityListener(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
