package util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Window, screen and status bar sizes in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static Display display(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /** The area the app's window can use (without system bars drawn over it). */
    public static Point getWindowSize(Context context) {
        Point size = new Point();
        display(context).getSize(size);
        return size;
    }

    /** The whole physical screen. */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        display(context).getRealSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
