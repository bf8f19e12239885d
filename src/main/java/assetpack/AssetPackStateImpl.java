/*
 * Immutable snapshot of one asset pack's download state: name, status, error code, byte counts,
 * progress percentage and update availability. Only the name is checked, and it must not be null.
 * equals works against any AssetPackState through its accessors, and hashCode mixes all seven
 * fields in a fixed order so that equal snapshots hash alike.
 */
package assetpack;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class AssetPackStateImpl extends AssetPackState {

    public final String name;

    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;
    public final int updateAvailability;

    public AssetPackStateImpl(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage, int updateAvailability) {
        // A null name throws NullPointerException with the message "Null name". equals and
        // hashCode call name methods without a null check, so this guarantee is what keeps them
        // from failing.
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
        this.updateAvailability = updateAvailability;
    }

    @Override
    public final int a() {
        return this.updateAvailability;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int errorCode() {
        return this.errorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssetPackState) {
            AssetPackState assetPackState = (AssetPackState) obj;
            // Compares through the other object's accessors, so a different AssetPackState
            // implementation with the same seven values is equal. The last comparison uses a() for
            // update availability.
            if (this.name.equals(assetPackState.name()) && this.status == assetPackState.status() && this.errorCode == assetPackState.errorCode() && this.bytesDownloaded == assetPackState.bytesDownloaded() && this.totalBytesToDownload == assetPackState.totalBytesToDownload() && this.transferProgressPercentage == assetPackState.transferProgressPercentage() && this.updateAvailability == assetPackState.a()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final int status() {
        return this.status;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytes = this.totalBytesToDownload;
        // Each step multiplies by 1000003 and XORs in the next field. A long field is first folded
        // to an int by XORing its high and low halves. For example, bytesDownloaded = 2^32 + 5
        // gives 1 ^ (2^32 + 5) = 2^32 + 4, and the int cast keeps 4.
        return ((((((nameHash ^ 1000003) * 1000003 ^ status) * 1000003 ^ errorCode) * 1000003 ^ (int) (bytesDownloaded >>> 32 ^ bytesDownloaded)) * 1000003 ^ (int) (totalBytes >>> 32 ^ totalBytes)) * 1000003 ^ this.transferProgressPercentage) * 1000003 ^ this.updateAvailability;
    }

    @Override
    public final int transferProgressPercentage() {
        return this.transferProgressPercentage;
    }

    @Override
    public final String toString() {
        return "AssetPackState{name=" + this.name + ", status=" + this.status + ", errorCode=" + this.errorCode + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", transferProgressPercentage=" + this.transferProgressPercentage + ", updateAvailability=" + this.updateAvailability + "}";
    }
}
