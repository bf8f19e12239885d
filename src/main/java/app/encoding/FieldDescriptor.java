/*
 * Names one encoded field together with a map of extra properties keyed by class. Two descriptors
 * are equal only when both name and properties match, and of() builds one with an empty property
 * map.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;
        // Both name and properties must be non-null, or equals and hashCode throw
        // NullPointerException.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }

    public FieldDescriptor(String name, Map properties, Builder builder) {
        this.name = name;
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // Collections.emptyMap() is immutable, so a descriptor built here cannot gain properties
        // later.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    private static final class Builder {
    }
}
