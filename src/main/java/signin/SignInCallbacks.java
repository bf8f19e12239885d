/*
 * Sign-in client that follows a connection's lifecycle. Once connected it starts sign-in on
 * signInClient, and on suspension it disconnects it. On failure it passes the ConnectionResult to
 * resultListener, which must be a ConnectionFailureHandler. The sign-in response is posted to the
 * supplied handler rather than handled on the calling thread. signInClient and resultListener are
 * not set by the constructor, so they must be assigned before these callbacks fire.
 */
package signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import md.ClientSettings;
import xe.ClientBuilder;
import xe.SignInApi;
import xe.SignInClient;
import ye.BaseSignInClient;

public final class SignInCallbacks extends BaseSignInClient implements com.google.android.gms.common.api.c_2.a_2, com.google.android.gms.common.api.c_2.b_2 {
    public final Context context;
    public final Handler handler;
    public final ClientBuilder clientOptions;
    public final Set scopes;
    public final ClientSettings clientSettings;
    public SignInClient signInClient;
    public ResultListener resultListener;
    public static final ClientBuilder SIGN_IN_CLIENT_BUILDER = SignInApi.CLIENT_BUILDER;

    public SignInCallbacks(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        super();
        // Every instance uses the sign-in API's shared client builder; only the scopes come from
        // the given settings.
        ClientBuilder builder = SIGN_IN_CLIENT_BUILDER;
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        scopes = clientSettings.scopes;
        clientOptions = builder;
    }

    @Override
    public final void onSignInComplete(zak response) {
        handler.post(new SignInResponseTask(this, response, 0));
    }

    @Override
    public final void onConnected(Bundle bundle) {
        signInClient.signIn(this);
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((ConnectionFailureHandler) resultListener).handleFailure(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        signInClient.disconnect();
    }

}
