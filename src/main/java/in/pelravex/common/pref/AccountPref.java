package in.pelravex.common.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.utils.CommonUtil;

/**
 * Keeps account credentials and identity in a private preferences file. The file name and every
 * key go through CommonUtil.getBase64Encode. Values are stored encoded and decoded again on read.
 */
@Keep
final public class AccountPref {

    /**
     * Null when the lookup in the constructor fails. Every getter then returns null and every save
     * does nothing.
     */
    @Nullable private SharedPreferences pref = null;

    private static final String TAG = "AccountPref";

    private static final boolean DBG = false;

    public static final AccountPrefCompanion Companion = new AccountPrefCompanion();

    public AccountPref(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            // Mode 0 is Context.MODE_PRIVATE. A StackOverflowError here is caught, so construction
            // still succeeds but pref stays null.
            this.pref = context.getSharedPreferences(CommonUtil.getBase64Encode("pref-name-account-details"), 0);
        } catch (StackOverflowError e) {
            if (DBG) {
                Log.e(TAG, "Stack Overflow Error");
            }
        }

    }

    @Nullable
    public final String getAccessToken() {
        SharedPreferences pref = this.pref;
        if (pref == null) {
            return null;
        }
        String value = pref.getString(CommonUtil.getBase64Encode("pref-key-access-token"), null);
        // A missing key returns null without decoding. A stored value goes through
        // CommonUtil.getBase64Decode, which pairs with the encode used when saving.
        return value != null ? CommonUtil.getBase64Decode(value) : null;
    }

    @Nullable
    public final String getApiKey() {
        SharedPreferences pref = this.pref;
        if (pref == null) {
            return null;
        }
        // The key string differs from the method name. It must stay unchanged or values saved
        // earlier can no longer be read.
        String value = pref.getString(CommonUtil.getBase64Encode("pref-key-message-account-api-key"), null);
        return value != null ? CommonUtil.getBase64Decode(value) : null;
    }

    @Nullable
    public final String getUserHash() {
        SharedPreferences pref = this.pref;
        if (pref == null) {
            return null;
        }
        String value = pref.getString(CommonUtil.getBase64Encode("pref-key-user-hash"), null);
        return value != null ? CommonUtil.getBase64Decode(value) : null;
    }

    @Nullable
    public final String getUsername() {
        SharedPreferences pref = this.pref;
        if (pref == null) {
            return null;
        }
        String value = pref.getString(CommonUtil.getBase64Encode("pref-key-username"), null);
        return value != null ? CommonUtil.getBase64Decode(value) : null;
    }

    public final void saveAccessToken(@NonNull String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                // This key must match the one in getAccessToken exactly, or the saved value is
                // never read back. apply() writes asynchronously and reports no failure to the
                // caller.
                Editor updatedEditor = editor.putString(CommonUtil.getBase64Encode("pref-key-access-token"),
                        CommonUtil.getBase64Encode(accessToken));
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveApiKey(@NonNull String apiKey) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putString(CommonUtil.getBase64Encode("pref-key-message-account-api-key"),
                        CommonUtil.getBase64Encode(apiKey));
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveUserHash(@NonNull String userHash) {
        Intrinsics.checkNotNullParameter(userHash, "userHash");
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putString(CommonUtil.getBase64Encode("pref-key-user-hash"),
                        CommonUtil.getBase64Encode(userHash));
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveUsername(@NonNull String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putString(CommonUtil.getBase64Encode("pref-key-username"),
                        CommonUtil.getBase64Encode(username));
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public static final class AccountPrefCompanion {
    }

}
