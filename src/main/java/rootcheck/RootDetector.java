package rootcheck;

import java.util.Locale;

/**
 * What the risk SDK's root score looks for: su binaries, root files and apps, root-manager,
 * Xposed and Magisk packages, system mounts that should be read-only, and emulator brands.
 */
public final class RootDetector {

    public static final RootDetector INSTANCE = new RootDetector();

    public static final String[] suPaths = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/cache/su", "/data/su", "/dev/su"};

    public static final String[] rootFilePaths = {
            "/system/etc/init.d/99SuperSUDaemon", "/dev/com.koushikdutta.superuser.daemon/",
            "/system/xbin/daemonsu", "/system/xbin/busybox", "/sbin/.magisk", "/cache/.disable_magisk",
            "/data/adb/magisk", "/system/bin/.ext/.su"};

    public static final String[] rootAppPaths = {
            "/system/app/SuperSU.apk", "/system/app/SuperSU", "/system/app/Kinguser.apk",
            "/system/app/superuser.apk", "/data/app/eu.chainfire.supersu-1.apk"};

    public static final String[] rootPackages = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"};

    public static final String[] xposedPackages = {
            "de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "org.lsposed.manager"};

    public static final String[] magiskPackages = {"com.topjohnwu.magisk"};

    public static final String[] mountPatterns = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    private RootDetector() {
    }

    /** Brands that emulators and unbranded builds report. */
    public boolean isSuspiciousBrand(String brand) {
        String b = brand.toLowerCase(Locale.ROOT);
        return b.startsWith("generic") || b.equals("unknown") || b.equals("android");
    }
}
