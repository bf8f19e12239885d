/*
 * Counts a cancel of the soft update dialog: the shared dismiss count grows by one and is saved
 * under "soft_update_count_app".
 */
package appupdate;

import android.content.DialogInterface;

import com.jalsania.main.base.utils.PreferenceUtils;

import updatecheck.UpdateChecker;

public final class SoftUpdateCancelListener implements DialogInterface.OnCancelListener {
    public final UpdateDialogs dialogs;

    public SoftUpdateCancelListener(UpdateDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // softDismissCount must be set beforehand; a null Integer throws on unboxing.
        dialogs.softDismissCount += 1;
        PreferenceUtils.putInt(((UpdateChecker.Callback) dialogs.callback).context, "soft_update_count_app", dialogs.softDismissCount);
    }
}
