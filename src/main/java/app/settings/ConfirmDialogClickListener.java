/*
 * When a dialog button using this listener is pressed, tells the settings fragment to rebuild its
 * summary text; which button was pressed is ignored.
 */
package app.settings;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.updateSummaryText();
    }

    public ConfirmDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

}
