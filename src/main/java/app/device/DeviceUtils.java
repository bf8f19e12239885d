package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class DeviceUtils {

    /**
     * Vibrate the phone.
     *
     * @param context context
     */
    public static void vibrate(Context context) {
        // Null covers a missing vibrator service, and hasVibrator skips devices without hardware,
        // so nothing happens there.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null && v.hasVibrator()) {

            // VibrationEffect exists only from API 26 (O); older releases use the deprecated
            // millisecond overload with the same 200 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //noinspection deprecation
                v.vibrate(200);
            }
        }
    }

    /**
     * Checks whether device is in portrait mode.
     *
     * @param context context
     * @return true if the device is in portrait mode.
     */
    public static boolean isPortrait(Context context) {
        // Landscape, square and undefined orientations all return false.
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
