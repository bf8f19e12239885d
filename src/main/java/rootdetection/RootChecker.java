package rootdetection;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import rootdata.RootPaths;

/**
 * Root checks of the card SDK (each reports what it finds on this device): root binaries and
 * files, superuser and root-cloaking apps, debuggable/insecure system properties and a /system
 * mounted read-write.
 */
public class RootChecker {
    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        return hasBinary("su") || hasSuperUserApk() || hasDangerousProps();
    }

    public boolean hasRootPaths(List<String> paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBinary(String name) {
        for (String dir : RootPaths.binaryPaths) {
            if (new File(dir, name).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSuperUserApk() {
        return hasAnyPackage(RootPaths.superUserPackages);
    }

    public boolean hasRootCloakingApp() {
        return hasAnyPackage(RootPaths.rootCloakingPackages);
    }

    private boolean hasAnyPackage(String[] packages) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String p : packages) {
            try {
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** ro.debuggable=1 or ro.secure=0. */
    public boolean hasDangerousProps() {
        return "1".equals(systemProperty("ro.debuggable")) || "0".equals(systemProperty("ro.secure"));
    }

    /** /system (or /) mounted read-write. */
    public boolean hasWritableSystem() {
        File mounts = new File("/proc/mounts");
        if (!new File("/system/build.prop").exists() || !mounts.canRead()) {
            return false;
        }
        try (BufferedReader r = new BufferedReader(new java.io.FileReader(mounts))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.split(" ");
                if (f.length > 3 && (f[1].equals("/system") || f[1].equals("/"))) {
                    for (String opt : f[3].split(",")) {
                        if (opt.equals("rw")) return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static String systemProperty(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
