package testsupport;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google account services for tests (Google Play services is not on a Robolectric
 * device, so play-services-auth's one-tap client and GoogleAuthUtil can't reach it): no account has
 * signed in to this app before, so one-tap sign-in limited to such accounts fails as Play services
 * fails it; one without that limit shows an account chooser (a plain activity intent), whose pick, made by the test with
 * {@link #picked}, reads back as the signed-in credential; an OAuth access token is issued for the
 * chosen account. Use with {@code @Config(shadows = {GoogleAccountStandIn.ShadowIdentity.class,
 * GoogleAccountStandIn.ShadowGoogleAuthUtil.class}, instrumentedPackages = "com.google.android.gms.auth")}.
 */
public final class GoogleAccountStandIn {

    private GoogleAccountStandIn() {
    }

    /** What the account chooser hands back when the user picks this Google account. */
    public static Intent picked(String email, String name, String idToken) {
        return new Intent().putExtra("email", email).putExtra("name", name).putExtra("idToken", idToken);
    }

    /** The access token Google issues for an account. */
    public static String accessTokenFor(String email) {
        return "ya29.stand-in." + email;
    }

    @Implements(value = Identity.class, isInAndroidSdk = false)
    public static class ShadowIdentity {
        @Implementation
        protected static SignInClient getSignInClient(Activity activity) {
            return (SignInClient) Proxy.newProxyInstance(SignInClient.class.getClassLoader(),
                    new Class<?>[]{SignInClient.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "beginSignIn":
                                // as on a device where no account has signed in to this app yet
                                if (((BeginSignInRequest) args[0]).getGoogleIdTokenRequestOptions().filterByAuthorizedAccounts()) {
                                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")));
                                }
                                Intent chooser = new Intent("com.google.android.gms.auth.api.identity.SIGN_IN")
                                        .setPackage(activity.getPackageName());
                                return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(activity, 0,
                                        chooser, PendingIntent.FLAG_IMMUTABLE)));
                            case "getSignInCredentialFromIntent":
                                return credential((Intent) args[0]);
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }

        private static SignInCredential credential(Intent data) throws Exception {
            if (data == null || data.getStringExtra("email") == null) {
                throw new ApiException(new Status(CommonStatusCodes.CANCELED)); // the chooser was closed
            }
            Constructor<SignInCredential> make = SignInCredential.class.getDeclaredConstructor(String.class,
                    String.class, String.class, String.class, Uri.class, String.class, String.class, String.class,
                    com.google.android.gms.fido.fido2.api.common.PublicKeyCredential.class);
            make.setAccessible(true);
            return make.newInstance(data.getStringExtra("email"), data.getStringExtra("name"), null, null, null,
                    null, data.getStringExtra("idToken"), null, null);
        }
    }

    @Implements(value = GoogleAuthUtil.class, isInAndroidSdk = false)
    public static class ShadowGoogleAuthUtil {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            return accessTokenFor(accountName);
        }
    }
}
