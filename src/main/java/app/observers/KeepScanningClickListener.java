/*
 * Dialog button handler that only dismisses the scanning activity's current dialog and leaves the
 * activity running, so detection can carry on.
 */
package app.observers;

import android.content.DialogInterface;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity;

public final class KeepScanningClickListener implements DialogInterface.OnClickListener {
    public final TextScanningActivity activity;

    public KeepScanningClickListener(TextScanningActivity textScanningActivity) {
        this.activity = textScanningActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.dialog.dismiss();
    }
}
