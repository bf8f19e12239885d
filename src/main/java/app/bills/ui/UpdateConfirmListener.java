/*
 * Dialog button handler that sends the edited biller through BillerFormFragment.submitBillerUpdate
 * with inform-user value 1.
 */
package app.bills.ui;

import android.content.DialogInterface;

public final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    public final BillerFormFragment fragment;

    public UpdateConfirmListener(BillerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.submitBillerUpdate(1);
    }
}
