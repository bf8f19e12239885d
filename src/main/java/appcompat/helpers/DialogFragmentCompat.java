package appcompat.helpers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public class DialogFragmentCompat extends androidx.fragment.app.DialogFragment {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public final void setupDialog(@NonNull Dialog dialog, int i) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;
            if (i == 1 || i == 2) {
                i = 1;
            } else if (i == 3) {
                // Make the window neither focusable nor touchable.
                dialog.getWindow().addFlags(24);
                i = 1;
            } else {
                return;
            }
            themedDialog.supportRequestWindowFeature(i);
            return;
        }
        super.setupDialog(dialog, i);
    }
}
