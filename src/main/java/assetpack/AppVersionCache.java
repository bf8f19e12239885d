/*
 * Fetches this app's version code from the package manager on first need and returns the stored
 * value after that, with -1 marking a value not yet known.
 */
package assetpack;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util3.PlayCoreLogger;

public final class AppVersionCache {

    public static final PlayCoreLogger logger = new PlayCoreLogger("PackageStateCache");

    public final Context context;

    /**
     * Stays -1 while no lookup has succeeded. After a failed lookup it is still -1, so the next
     * call queries again.
     */
    public int versionCode = -1;

    public AppVersionCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two threads making the first call cannot run the lookup at the same time.
     * If the package is not found, the error is logged and -1 is returned.
     */
    public final synchronized int getVersionCode() {
        if (this.versionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                this.versionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.logIfLoggable(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return this.versionCode;
    }
}
