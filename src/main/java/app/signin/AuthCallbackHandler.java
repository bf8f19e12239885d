/*
 * Bundles two captured objects into one handler for four unrelated callbacks, and each callback
 * casts them differently. On completion they are a review manager and a rating receiver, and the
 * in-app review flow is launched; on failure they are a login manager and a fragment, and the
 * failure is logged before a new sign-in attempt; as a result callback both are result callbacks
 * fed the same result. The objects must match the callback actually invoked, or the casts throw
 * ClassCastException.
 */
package app.signin;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.pb.core.utils.Logger;
import com.melveTix.modules.base.utils.RatingBroadcastReceiver;
import com.melveTix.utils.loginManagers.GoogleLoginManager;

import identity.SignInClient;

import lambdas.CompletionListeners;
import lambdas.FragmentTaskCallback;
import app.callbacks.MultiCallback;
import lambdas.SharedCallback;

import pending.tasks.PageView;

import playtasks.OnCompleteListener;

import registry.ListenerRegistry;

import results.CallbackResult;
import results.ResultDispatcher;

import runtime.Intrinsics;

import scene.SceneState;

import tasks.OnFailureListener;
import tasks.Task;

// Shared callback; what the two captured objects are depends on which interface method is called.
public final class AuthCallbackHandler implements OnCompleteListener, OnFailureListener, ListenerRegistry.Event,
        ResultDispatcher.ResultCallback {
    public final Object first;
    public final Object second;

    public AuthCallbackHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(playtasks.Task task) {
        ReviewManager reviewManager = (ReviewManager) this.first;
        RatingBroadcastReceiver ratingBroadcastReceiver = (RatingBroadcastReceiver) this.second;
        RatingBroadcastReceiver.Companion companion = RatingBroadcastReceiver.Companion;
        // Only a successful request yields review info; on failure nothing is shown and no error
        // is raised.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(ratingBroadcastReceiver.activity, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(CompletionListeners.REVIEW_FLOW_COMPLETE);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        GoogleLoginManager googleLoginManager = (GoogleLoginManager) this.first;
        Fragment fragment = (Fragment) this.second;
        // Exact match on the message of the rate-limited sign-in case; only then does the user get
        // a long toast pointing to mobile-number login, and the code below runs either way.
        if (Intrinsics.areEqual(exc.getMessage(), "16: Caller has been temporarily blacklisted due to too many canceled sign-in prompts")) {
            Toast.makeText(googleLoginManager.context, "Too many cancelled request in 24 hrs.Please Login with mobile Number instead", 1).show();
        }
        Logger.logTreeBroadcaster.e(exc, exc.getLocalizedMessage());
        // A fragment no longer attached to an activity gives null here, so after logging nothing
        // else happens.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SignInClient signInClient = googleLoginManager.oneTapClient;
            if (signInClient != null) {
                BeginSignInRequest beginSignInRequest = googleLoginManager.signUpRequest;
                if (beginSignInRequest != null) {
                    // Starts a fresh sign-in with the stored sign-up request; success goes to a
                    // fragment callback and failure to a shared sign-in failure handler.
                    Task signInTask = signInClient.beginSignIn(beginSignInRequest);
                    signInTask.addOnSuccessListener(activity, new FragmentTaskCallback(fragment, 6));
                    signInTask.addOnFailureListener(activity, MultiCallback.SIGN_IN_FAILURE);
                    return;
                }
                // Reached when the client exists but the request is null; the helper reports it as
                // uninitialized and the explicit throw ends the method.
                Intrinsics.throwUninitializedPropertyAccessException("signUpRequest");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("oneTapClient");
            throw null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((PageView) obj).onCallback();
    }

    @Override
    public final void onResult(CallbackResult result) {
        ResultDispatcher.ResultCallback firstCallback = (ResultDispatcher.ResultCallback) this.first;
        ResultDispatcher.ResultCallback secondCallback = (ResultDispatcher.ResultCallback) this.second;
        SharedCallback sharedCallback = SceneState.callback;
        // Both callbacks get the same result, the first before the second.
        firstCallback.onResult(result);
        secondCallback.onResult(result);
    }
}
