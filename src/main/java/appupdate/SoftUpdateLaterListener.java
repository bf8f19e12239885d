/*
 * Handles "No, thanks" on the soft update dialog. It closes the dialog, adds one to the shared
 * dismiss count, saves the count under "soft_update_count_app" and reports "cancel" to the
 * callback.
 */
package appupdate;

import android.content.DialogInterface;

import com.jalsania.main.base.utils.PreferenceUtils;

import updatecheck.UpdateChecker;

public final class SoftUpdateLaterListener implements DialogInterface.OnClickListener {
    public final String product;
    public final UpdateDialogs dialogs;

    public SoftUpdateLaterListener(UpdateDialogs dialogs, String product) {
        this.dialogs = dialogs;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // UpdateCheckListener compares this count with the remote dismissCount before showing the
        // soft dialog again.
        dialogs.softDismissCount += 1;
        PreferenceUtils.putInt(((UpdateChecker.Callback) dialogs.callback).context, "soft_update_count_app", dialogs.softDismissCount);
        ((UpdateChecker.Callback) dialogs.callback).onAction("cancel");
    }
}
