package solridor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.dialog.FullWidthDialogFragment;

/**
 * Shown when the remote force-update version is above the installed one: its only button opens
 * the store page of this app, and the dialog stays up (the caller makes it non-cancelable).
 */
public class ForceUpdateDialogFragment extends FullWidthDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("Update required")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setPositiveButton("Update", null)
                .create();
        // The button's own listener keeps the dialog open after the store is opened.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open the store link; the dialog stays up.
            }
        }));
        return dialog;
    }
}
