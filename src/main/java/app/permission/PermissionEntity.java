/*
 * Immutable pair of a permission name and its grant state. Gson writes it under the keys
 * "permission_name" and "granted". Equality and hashing use both fields, so the same name granted
 * and denied are two distinct values.
 */
package app.permission;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionEntity {
    @SerializedName("granted")
    public final boolean granted;
    @SerializedName("permission_name")
    public final String name;

    /**
     * A null name throws here, which lets hashCode and equals dereference name without checks.
     */
    public PermissionEntity(String name, boolean granted) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.granted = granted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionEntity)) {
            return false;
        }
        PermissionEntity permissionEntity = (PermissionEntity) obj;
        return Intrinsics.areEqual(this.name, permissionEntity.name) && this.granted == permissionEntity.granted;
    }

    @Override
    public final int hashCode() {
        // The name hash is multiplied by 31 and 1 is added when granted. For example, a name
        // hashing to 10 gives 311 when granted and 310 when denied.
        return (this.name.hashCode() * 31) + (this.granted ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PermissionEntity(name=");
        builder.append(this.name);
        builder.append(", granted=");
        return builder.append(this.granted).append(')').toString();
    }

    // read by the Room permission adapter
    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return granted;
    }
}
