/*
 * Handles the Update button of the soft update dialog: opens the store link via
 * UpdateDialogs.openPlayStore and reports "update" to the callback, cast to
 * UpdateChecker.Callback.
 */
package appupdate;

import android.content.DialogInterface;

import updatecheck.UpdateChecker;

public final class UpdateNowListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String product;
    public final UpdateDialogs dialogs;

    public UpdateNowListener(UpdateDialogs dialogs, String url, String product) {
        this.dialogs = dialogs;
        this.url = url;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateDialogs.openPlayStore(dialogs, url);
        ((UpdateChecker.Callback) dialogs.callback).onAction("update");
    }
}
