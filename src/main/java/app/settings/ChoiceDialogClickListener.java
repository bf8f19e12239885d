/*
 * Stores each tick or untick from a multi-choice dialog into the settings fragment's
 * summaryChecked array, at the index of the item that was clicked.
 */
package app.settings;

import android.content.DialogInterface;

public final class ChoiceDialogClickListener implements DialogInterface.OnMultiChoiceClickListener {

    public final SettingsFragment fragment;
    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        fragment.summaryChecked[which] = isChecked;
    }

    public ChoiceDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

}
