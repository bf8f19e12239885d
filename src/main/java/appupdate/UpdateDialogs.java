/*
 * Builds and shows the app update dialogs and opens the store link. A soft dialog has Update and
 * "No, thanks" buttons and counts cancels; a hard dialog cannot be cancelled and has only Update.
 * The context, Remote Config handle, dismiss count and callback are shared with the listener
 * classes, which read and change them.
 */
package appupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

public final class UpdateDialogs {
    public Context context;
    public FirebaseRemoteConfig prefs;
    /**
     * Null until assigned; listeners add to it and UpdateCheckListener compares it, so it must be
     * set before either runs.
     */
    public Integer softDismissCount;
    public UpdateCallback callback;

    /**
     * Declares no methods; the listeners cast the callback to UpdateChecker.Callback to call it.
     */
    public interface UpdateCallback {
    }

    public UpdateDialogs(@NonNull Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void showUpdateDialog(UpdateDialogs dialogs, final String title, final String message, final Boolean softUpdate, final String playStoreUrl, final String product) {
        Objects.requireNonNull(dialogs);
        Dialog dialog;
        // softUpdate is a Boolean and is unboxed here, so null throws NullPointerException.
        if (softUpdate) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(dialogs.context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Update", new UpdateNowListener(dialogs, playStoreUrl, product))
                    .setNegativeButton("No, thanks", new SoftUpdateLaterListener(dialogs, product));
            dialog = builder.create();
            dialog.setOnCancelListener(new SoftUpdateCancelListener(dialogs));
        } else {
            dialog = new AlertDialog.Builder(dialogs.context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Update", new HardUpdateNowListener(dialogs, playStoreUrl, product))
                    .create();
        }

        dialog.show();
    }

    public static void openPlayStore(UpdateDialogs dialogs, String url) {
        Objects.requireNonNull(dialogs);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialogs.context.startActivity(intent);
    }
}
