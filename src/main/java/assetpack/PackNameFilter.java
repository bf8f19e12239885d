/*
 * File-name filter that accepts a name only when the whole name matches the pattern held in p_2.a.
 * It keeps no state, so the one shared instance can be reused.
 */
package assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class PackNameFilter implements FilenameFilter {

    public static final PackNameFilter INSTANCE = new PackNameFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // matches() needs the entire name to fit the pattern. A match on only part of the name is
        // rejected.
        return com.google.android.play.core.assetpacks.p_2.a.matcher(name).matches();
    }
}
