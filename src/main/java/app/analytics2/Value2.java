/*
 * Base for script values. Each value has a lazily created map of named properties and a
 * subtype-defined underlying value and string form. Native methods and value iteration are refused
 * or empty unless a subtype overrides them.
 */
package app.analytics2;

import collect.EmptyIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Value2<T> {

    public Map<String, Value2<?>> properties;

    public final void setProperty(String key, Value2<?> value) {
        // The map is created on first write, so a value that never gets properties keeps it null,
        // and every reader checks for that.
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put(key, value);
    }

    public NativeFunction findNativeMethod(String arg) {
        // The base type exposes no native methods, so any lookup throws IllegalStateException
        // naming the requested method.
        throw new IllegalStateException(androidx.fragment.app.m_2.d(android.support.v4.media.b_2.a(arg, 56),
                "Attempting to access Native Method ", arg, " on unsupported type."));
    }

    public final Iterator<Value2<?>> keyIterator() {
        if (properties == null) {
            return new EmptyIterator();
        }
        // Keys come from a HashMap, so iteration order is unspecified.
        return new ValueIterator(properties.keySet().iterator());
    }

    public abstract T getValue();

    public final boolean hasProperty(String str) {
        return properties != null && properties.containsKey(str);
    }

    public Value2<?> getProperty(String str) {
        if (properties != null) {
            return (Value2)properties.get(str);
        }
        // NOT_PRESENT is returned only while no property has ever been set; once the map exists, a
        // missing key yields null.
        return UndefinedValue.NOT_PRESENT;
    }

    public boolean isUndefined(String str) {
        return false;
    }

    public Iterator<Value2<?>> valueIterator() {
        return new EmptyIterator();
    }

    @Override
    public abstract String toString();
}
