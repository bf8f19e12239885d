package app.apps.scan;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;

import java.util.Comparator;

/**
 * Orders packages by first modified time, oldest first.
 */
public final class ModifiedTimeComparator implements Comparator<PackageData> {
    @Override
    public final int compare(PackageData first, PackageData second) {
        return first.getFirstModifiedTime().compareTo(second.getFirstModifiedTime());
    }
}
