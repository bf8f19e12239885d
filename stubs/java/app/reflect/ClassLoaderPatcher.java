// Stand-in for Play Core's split-install class loader patcher (obfuscated in the AARs). Split APKs
// are never installed here (no Play Store), so there are no entries to add to a class loader.
package app.reflect;

import java.io.File;
import java.util.Set;

public class ClassLoaderPatcher {
    public static void patchEntries(ClassLoader loader, Set entries, ClassLoaderPatcher patcher) {
    }

    /** False: no split file is added to the loader. */
    public static boolean patchFiles(ClassLoader loader, File file, File directory, boolean flag) {
        return false;
    }
}
