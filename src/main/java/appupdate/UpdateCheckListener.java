/*
 * Decides, once a Remote Config fetch completes, whether to show a hard update dialog, a soft one,
 * or none. It activates the fetched values, parses the "app_update_info" JSON with Gson, picks the
 * entry whose product matches this listener's product and compares its versions with
 * currentVersion. Each path that completes without an exception ends in exactly one onResult call:
 * "hard", "soft" or "nope".
 */
package appupdate;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalsania.JalsaNiaUtilities.versionChecker.models.ProductUpdateInfoModel;
import com.jalsania.JalsaNiaUtilities.versionChecker.models.UpdateInfoModel;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import updatecheck.UpdateChecker;

public final class UpdateCheckListener implements OnCompleteListener<Void> {
    public final String product;
    /**
     * Version compared against the remote ones. The per-product defaults below equal it, so
     * without a matching entry neither dialog appears.
     */
    public final int currentVersion = 502;
    public final UpdateDialogs dialogs;

    public UpdateCheckListener(UpdateDialogs dialogs, String product) {
        this.dialogs = dialogs;
        this.product = product;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // Activation makes the fetched values visible to getString.
            dialogs.prefs.activate();
            String updateString = dialogs.prefs.getString("app_update_info");

            if (!TextUtils.isEmpty(updateString)) {
                UpdateInfoModel updateInfo = new com.google.gson.Gson().fromJson(updateString, UpdateInfoModel.class);

                if (updateInfo == null) {
                    ((UpdateChecker.Callback) dialogs.callback).onResult("nope");
                    return;
                }

                String playStoreUrl = updateInfo.getUrlPlayStore();
                int dismissCount = updateInfo.dismissCount;
                ArrayList<ProductUpdateInfoModel> product = updateInfo.product;

                int listHardVersion = 502, listSoftVersion = 502;
                String listTitle = "", listMessage = "";

                if (product != null) {
                    for (ProductUpdateInfoModel obtainedProduct : product) {
                        // If several entries match, the last one wins because the loop does not
                        // stop.
                        if (obtainedProduct.getProduct().equals(this.product)) {
                            listHardVersion = obtainedProduct.hardVersion;
                            listSoftVersion = obtainedProduct.softVersion;
                            listTitle = obtainedProduct.title;
                            listMessage = obtainedProduct.message;

                        }
                    }
                }

                // Hard takes priority and ignores dismissals. Example with currentVersion 502:
                // hard 503 shows the hard dialog. Hard 502 with soft 504 shows the soft dialog
                // only while softDismissCount is below dismissCount, so a count of 3 against a
                // limit of 3 gives "nope".
                if (listHardVersion > currentVersion) {
                    UpdateDialogs.showUpdateDialog(dialogs, listTitle, listMessage, false, playStoreUrl, this.product);
                    ((UpdateChecker.Callback) dialogs.callback).onResult("hard");
                } else if (listSoftVersion > currentVersion && dialogs.softDismissCount < dismissCount) {
                    UpdateDialogs.showUpdateDialog(dialogs, listTitle, listMessage, true, playStoreUrl, this.product);
                    ((UpdateChecker.Callback) dialogs.callback).onResult("soft");
                } else {
                    ((UpdateChecker.Callback) dialogs.callback).onResult("nope");
                }
            } else {
                Log.e("UpdateChecker", "update string empty or null");
                ((UpdateChecker.Callback) dialogs.callback).onResult("nope");
            }
        } else {
            ((UpdateChecker.Callback) dialogs.callback).onResult("nope");
            Log.e("UpdateChecker", "Fetch Failed.");
        }
    }
}
