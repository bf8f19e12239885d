/*
 * Handles the Update button of the non-cancelable update dialog: opens the store link through
 * UpdateDialogs.openPlayStore, then reports "update" to the callback, which must be an
 * UpdateChecker.Callback.
 */
package appupdate;

import android.content.DialogInterface;

import updatecheck.UpdateChecker;

public final class HardUpdateNowListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String product;
    public final UpdateDialogs dialogs;

    public HardUpdateNowListener(UpdateDialogs dialogs, String url, String product) {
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
