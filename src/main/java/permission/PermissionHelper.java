package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission state of the app, as the card SDK asks for it. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
