/*
 * Reads a string option from a React Native map. A key that is absent, null or an empty string
 * yields null. Otherwise the value and the caller's fallback are returned together, so choosing
 * between them is left to the caller.
 */
package imagepicker;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;

public final class MapStringReader {

    public static ReadOption readOption(@NonNull ReadableMap options, @NonNull String key, @NonNull String fallback) {
        if (!MapValidator.hasValue(String.class, options, key)) {
            return null;
        }
        String value = options.getString(key);
        return new ReadOption(value, fallback);
    }

    public static final class ReadOption {
        public final String value;
        public final String fallback;

        public ReadOption(@NonNull String value, @NonNull String fallback) {
            this.value = value;
            this.fallback = fallback;
        }
    }
}
