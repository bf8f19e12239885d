package app.runtime;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime-permission calls of the support library as the tracker names them: ask for permissions
 * and tell whether a rationale should be shown first.
 */
public final class ActivityCompatHelper {
    public static final int STATE = 0;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static final class ActivityCompatApi23 {
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    public static final class Impl {
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    public static final class PermissionRationale {
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    public static final class RationaleHelper {
        public static boolean checkShouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
