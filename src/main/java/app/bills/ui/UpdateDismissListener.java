/*
 * Dialog button handler that sends the edited biller through BillerFormFragment.submitBillerUpdate
 * with inform-user value 0.
 */
package app.bills.ui;

import android.content.DialogInterface;

public final class UpdateDismissListener implements DialogInterface.OnClickListener {

    public final BillerFormFragment fragment;

    public UpdateDismissListener(BillerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.submitBillerUpdate(0);
    }
}
