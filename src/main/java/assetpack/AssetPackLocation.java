/*
 * Value object for an asset-pack location whose storage method is always 0, holding a path and an
 * assets path, either of which may be null. equals, hashCode and toString cover both strings, and
 * equals also accepts any AssetPackLocation that reports storage method 0.
 */
package assetpack;

public final class AssetPackLocation extends com.google.android.play.core.assetpacks.AssetPackLocation {

    public final String path;

    public final String assetsPath;

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final String assetsPath() {
        return this.assetsPath;
    }

    @Override
    public final int packStorageMethod() {
        // Fixed at 0. equals relies on this and rejects any location that reports a different
        // method.
        return 0;
    }

    @Override
    public final String path() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The check is against the library base type, so any implementation can compare equal if
        // its three accessors match.
        if (!(obj instanceof com.google.android.play.core.assetpacks.AssetPackLocation)) {
            return false;
        }
        com.google.android.play.core.assetpacks.AssetPackLocation location = (com.google.android.play.core.assetpacks.AssetPackLocation) obj;
        if (location.packStorageMethod() != 0) {
            return false;
        }
        String path = this.path;
        if (path == null) {
            if (location.path() != null) {
                return false;
            }
        } else if (!path.equals(location.path())) {
            return false;
        }
        String assetsPath = this.assetsPath;
        return assetsPath == null ? location.assetsPath() == null : assetsPath.equals(location.assetsPath());
    }

    @Override
    public final int hashCode() {
        String path = this.path;
        int pathHash = path == null ? 0 : path.hashCode();
        String assetsPath = this.assetsPath;
        // Mixes the path hash with a fixed constant, multiplies by 1000003 and XORs in the
        // assets-path hash, with 0 used for a null string. Equal objects share both strings and so
        // get the same hash.
        return ((pathHash ^ 0xd5009d89) * 1000003) ^ (assetsPath != null ? assetsPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String path = this.path;
        String assetsPath = this.assetsPath;
        // String.valueOf gives "null" for a null string, so the capacity hint still adds up when a
        // field is null. The builder grows if the hint is too small.
        StringBuilder sb = new StringBuilder(String.valueOf(path).length() + 68 + String.valueOf(assetsPath).length());
        sb.append("AssetPackLocation{packStorageMethod=0, path=");
        sb.append(path);
        sb.append(", assetsPath=");
        sb.append(assetsPath);
        sb.append("}");
        return sb.toString();
    }
}
