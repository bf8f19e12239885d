/*
 * A runnable that builds a prompt on the scanning activity offering to add the value manually or
 * keep scanning. It stores the dialog in the activity's dialog field, where the two button
 * handlers and the scan result observer dismiss it. Nothing is shown once the activity is
 * finishing.
 */
package app.observers;

import android.app.AlertDialog;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity;
import com.calralia.paisabazar.R;

public final class ShowManualEntryDialogTask implements Runnable {
    public final TextScanningActivity activity;

    public ShowManualEntryDialogTask(TextScanningActivity textScanningActivity) {
        this.activity = textScanningActivity;
    }

    @Override
    public final void run() {
        TextScanningActivity textScanningActivity = this.activity;
        String tag = TextScanningActivity.TAG;
        if (!textScanningActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(textScanningActivity, R.style.AlertDialog);
            builder.setMessage(textScanningActivity.getString(R.string.gently_adjust_barcode));
            builder.setTitle("");
            builder.setPositiveButton("Add Manually", new AddManuallyClickListener(textScanningActivity));
            builder.setNegativeButton("Keep Scanning", new KeepScanningClickListener(textScanningActivity));
            // Checked again right before creating and showing, so no dialog is attached to an
            // activity that began finishing while the builder was being set up.
            if (!textScanningActivity.isFinishing()) {
                textScanningActivity.dialog = builder.create();
                textScanningActivity.dialog.show();
            }
        }
    }
}
