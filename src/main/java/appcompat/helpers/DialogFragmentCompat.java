package appcompat.helpers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class DialogFragmentCompat extends androidx.fragment.app.l_2 {
    @Override
    @NonNull
    public Dialog p0(Bundle bundle) {
        return new ThemedDialog(getContext(), f);
    }

    @Override
    public final void t0(@NonNull Dialog dialog, int i) {
        if (dialog instanceof ThemedDialog) {
            ThemedDialog themedDialog = (ThemedDialog) dialog;
            if (i == 1 || i == 2) {
                i = 1;
            } else if (i == 3) {
                // Make the window neither focusable nor touchable.
                dialog.getWindow().addFlags(24);
                i = 1;
            } else {
                return;
            }
            themedDialog.requestFeature(i);
            return;
        }
        super.t0(dialog, i);
    }
}
