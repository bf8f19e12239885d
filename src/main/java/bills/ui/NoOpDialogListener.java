/*
 * Dialog button handler that does nothing, so the button only closes the dialog.
 */
package bills.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface pDialog, int pPos) {}
}
