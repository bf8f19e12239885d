package app.apps.scan;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;

import java.util.function.Predicate;

/**
 * Matches package entries whose package name equals the target's. The tested entry's name must be
 * non-null.
 */
public final class PackageNameFilter implements Predicate {
    public final PackageData target;

    public PackageNameFilter(PackageData packageData) {
        this.target = packageData;
    }

    @Override
    public final boolean test(Object obj) {
        PackageData packageData = this.target;
        PackageData packageData2 = (PackageData) obj;
        return packageData2.getPackageName().equals(packageData.getPackageName());
    }
}
