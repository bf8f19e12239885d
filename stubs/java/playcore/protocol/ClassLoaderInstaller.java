// Stand-in for Play Core's split-install class loader installer (obfuscated in the AARs).
package playcore.protocol;

import java.io.File;
import java.util.Set;

public interface ClassLoaderInstaller {
    void installEntries(ClassLoader loader, Set entries);

    boolean installFiles(ClassLoader loader, File file, File directory, boolean flag);
}
