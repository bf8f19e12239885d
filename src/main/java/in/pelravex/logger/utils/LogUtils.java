/*
 * Writes a snapshot of app, library and device conditions to the logger: version strings,
 * background restriction, power and thermal state, the Do Not Disturb filter and network status.
 * startLogging wraps this object in a LogStartTask and queues it on a shared single-thread
 * executor, and runStartLogging runs each probe in a fixed order. Each probe that needs a system
 * service returns quietly when that service is unavailable, so one missing service does not stop
 * the others.
 */
package in.pelravex.logger.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.Keep;

import executor.ExecutorHolder;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.logger.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.LogStartTask;

@Keep
public final class LogUtils {

    private static final String TAG = LogUtils.class.getSimpleName();

    public static final Companion Companion = new Companion();

    private final Context context;

    private final Logger logger;

    public static final class Companion {
    }

    public LogUtils(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Logger.Companion companion = Logger.Companion;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger = companion.getLogger(tag);
    }

    // Entry point invoked by LogStartTask
    public static void runStartLogging(LogUtils utils) {
        doStartLogging(utils);
    }

    private final void logAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 1);
            logger.debug("App Version Name", packageInfo.versionName);
            logger.debug("App Version Code", String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed as a stack trace; nothing is written to the logger.
            e.printStackTrace();
        }
    }

    private final void logBackgroundRestricted() {
        // isBackgroundRestricted exists only from API level 28, so older devices log nothing here.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager == null) {
            return;
        }
        // An IllegalArgumentException from the call is caught and its message logged as an error
        // under the Parallel Space label instead of propagating.
        try {
            logger.debug("Is Background Restricted", String.valueOf(activityManager.isBackgroundRestricted()));
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
            logger.error("Parallel Space", message);
        }
    }

    private final void logDeviceState() {
        Object systemService = context.getSystemService("power");
        PowerManager powerManager = (PowerManager) systemService;
        if (powerManager == null) {
            return;
        }
        logger.debug("In Power Save", String.valueOf(powerManager.isPowerSaveMode()));
        int i = Build.VERSION.SDK_INT;
        logger.debug("Is Device Idle", String.valueOf(powerManager.isDeviceIdleMode()));
        // Thermal status is read only on API level 29 and above; the systemService variable is
        // reused to hold the boxed value.
        if (i >= 29) {
            systemService = Integer.valueOf(powerManager.getCurrentThermalStatus());
            logger.debug("Thermal Power Status", String.valueOf(systemService));
        }
    }

    private final void logDoNotDisturb() {
        Object systemService = context.getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) systemService;
        if (notificationManager == null) {
            return;
        }
        // Filter values 1 to 4 each map to one message and 0 to the unknown message, e.g. 3 logs
        // that all notifications are suppressed; any other value logs nothing.
        int i = notificationManager.getCurrentInterruptionFilter();
        Logger logger = this.logger;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return;
                        } else {
                            logger.info("Non Alarm Notifications Are Suppressed");
                        }
                    } else {
                        logger.info("All Notifications Are Suppressed");
                    }
                } else {
                    logger.info("Non Priority Notifications Are Suppressed");
                }
            } else {
                logger.info("No Notifications Are Suppressed");
            }
        } else {
            logger.info("Unknown Notifications Are Suppressed");
        }
    }

    private final void logNetworkInfo() {

        Object systemService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        if (connectivityManager == null) {
            return;
        }
        // The metered flag is logged even when there is no active network; the four details below
        // need a non-null NetworkInfo.
        logger.debug("Is Active Network Metered", String.valueOf(connectivityManager.isActiveNetworkMetered()));

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return;
        }
        logger.debug("Network Available", String.valueOf(networkInfo.isAvailable()));
        logger.debug("Network Connected", String.valueOf(networkInfo.isConnected()));
        logger.debug("Is Roaming", String.valueOf(networkInfo.isRoaming()));
        logger.debug("Network Type Name", networkInfo.getTypeName());
    }

    private static final void doStartLogging(LogUtils logUtils) {
        // Probes run in this order, each writing its own entries, so the output always starts with
        // the library version lines.
        Intrinsics.checkNotNullParameter(logUtils, "this$0");

        logUtils.versions();
        logUtils.logAppVersion();
        logUtils.logBackgroundRestricted();
        logUtils.logDeviceState();
        logUtils.logDoNotDisturb();
        logUtils.logNetworkInfo();
    }

    private final void versions() {
        // These fixed strings describe the library itself; the version name matches the one
        // LoggerData sends with each batch.
        logger.debug("Version Code", "119");
        logger.debug("Version Name", "2.2.0");
    }

    @Keep
    public final void startLogging() {

        LogStartTask task = new LogStartTask(LogUtils.this, 3);
        // Lazily create the shared single-thread executor
        Executor executor = ExecutorHolder.executor;
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                // The executor is checked again inside the lock so two threads that both saw null
                // create only one executor; every queued task then runs one at a time on its
                // thread.
                if (ExecutorHolder.executor == null) {
                    ExecutorHolder.executor = Executors.newSingleThreadExecutor();
                }
                executor = ExecutorHolder.executor;
                Intrinsics.checkNotNull(executor);
            }
        }
        // execute returns at once; the probes run later on the executor thread.
        executor.execute(task);
    }

}
