package lambdas;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melveTix.utils.loginManagers.GoogleLoginManager;
import com.pb.core.utils.Logger;

/**
 * A one-tap sign-in that began: shows Google's account chooser from the fragment, whose pick comes
 * back to the fragment's onActivityResult as GoogleLoginManager.REQ_ONE_TAP. kind is the sign-in
 * step that began it (6: GoogleLoginManager's sign-in, and the sign-up tried after it fails).
 */
public final class FragmentTaskCallback implements OnSuccessListener<BeginSignInResult> {
    public final Fragment fragment;
    public final int kind;

    public FragmentTaskCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BeginSignInResult result) {
        try {
            fragment.startIntentSenderForResult(result.getPendingIntent().getIntentSender(),
                    GoogleLoginManager.REQ_ONE_TAP, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Logger.INSTANCE.getLogTreeBroadcaster().error(e, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
        }
    }
}
