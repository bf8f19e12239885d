/*
 * As a ListenerSet event, it calls PageView start or stop hooks, chosen by kind. As a Continuation
 * on a token request, it checks under the TokenProvider's lock that no newer request has begun.
 * Only then does it turn the request's result into its return value.
 */
package pending.tasks;

import com.google.firebase.firestore.util.Logger;

import java.util.Objects;

import async.Continuation;
import async.PendingResult;
import async.Tasks;
import auth.TokenProvider;
import credentials.TokenResult;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TokenRefreshTask implements ListenerSet.Event, Continuation {


    public final int token;
    public final Object target;

    /**
     * kind is assigned here although its field is declared below; a final field only has to be set
     * once in the constructor, in any order.
     */
    public TokenRefreshTask(Object target, int token, int kind) {
        this.kind = kind;

        this.target = target;

        this.token = token;
    }


    public final int kind;

    @Override
    public void invoke(Object instance) {
        // kind 0 calls onStart; every other value, such as 1 or -1, calls onStop and then
        // onStopComplete.
        switch (kind) {
            case 0:
                PageView page = (PageView) instance;
                page.onStart();
                break;
            default: {
                PageView stoppedPage = (PageView) instance;
                stoppedPage.onStop();
                stoppedPage.onStopComplete();
            }
        }
    }

    @Override
    public Object then(PendingResult pendingResult) {
        TokenProvider this_ = (TokenProvider) target;
        int token_ = token;
        synchronized (this_) {
            // A stale token restarts the request: if 4 was captured and tokenCounter is now 5, the
            // old result is discarded and a fresh getToken() is returned instead. Java monitors
            // are reentrant, so getToken may lock this_ again.
            if (token_ != this_.tokenCounter) {
                Logger.a("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                return this_.getToken();
            } else {
                if (pendingResult.isSuccessful()) {
                    Objects.requireNonNull((TokenResult) pendingResult.getResult());
                    return Tasks.e(((TokenResult) pendingResult.getResult()).getToken());

                } else {
                    return Tasks.d(pendingResult.getException());
                }
            }
        }
    }
}
