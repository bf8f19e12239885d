package app.image.upload;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries no fields, so any two instances compare equal.
 */
public final class BucketKeyResponse {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BucketKeyResponse)) {
            return false;
        }
        return Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "BucketKeyResponse(url=" + null + ')';
    }
}
