package app.image.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body whose image name is serialized under the JSON key "key".
 */
public final class BucketKeyRequest {
    @Expose
    @SerializedName("key")
    public final String imageName;

    public BucketKeyRequest(String str) {
        this.imageName = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BucketKeyRequest)) {
            return false;
        }
        BucketKeyRequest other = (BucketKeyRequest) obj;
        if (!Intrinsics.areEqual(this.imageName, other.imageName)) {
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null image name. Only equals handles two null names.
     */
    @Override
    public int hashCode() {
        return this.imageName.hashCode();
    }

    @Override
    public String toString() {
        return "BucketKeyRequest(imageName=" + this.imageName + ')';
    }
}
