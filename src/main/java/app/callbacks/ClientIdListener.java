package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;

/**
 * The app's part of MixedCallbackHandler's completion step (that R8-merged class stays out with the
 * Firestore internals it also holds): the Firebase Installations id becomes the app's client id,
 * MainApplication.appLabel (the RN loan journeys' clientId prop) and the client id preference.
 */
public final class ClientIdListener implements OnCompleteListener<String> {
    public final MainApplication mainApplication;

    public ClientIdListener(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        // On failure the stored client id is left as it was.
        if (task.isSuccessful()) {
            mainApplication.appLabel = task.getResult();
            // A null id is stored as an empty string with a warning.
            if (mainApplication.appLabel == null) {
                mainApplication.appLabel = "";
                Logger.INSTANCE.getLogTreeBroadcaster().info("Not able to fetch client ID from Firebase Installations");
            }
            AppPrefs.INSTANCE.setAppClientId(mainApplication.appLabel);
        }
    }
}
