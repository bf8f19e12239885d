/*
 * Dialog button handler that closes the scanning activity's current dialog and then finishes that
 * activity.
 */
package app.observers;

import android.content.DialogInterface;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity;

public final class AddManuallyClickListener implements DialogInterface.OnClickListener {
    public final TextScanningActivity activity;

    public AddManuallyClickListener(TextScanningActivity textScanningActivity) {
        this.activity = textScanningActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before finish so it does not stay attached to a window that is
        // being torn down.
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
