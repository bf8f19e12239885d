package imagepicker;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;

public final class MapValidator {

    /**
     * A key counts as present only if it exists and is not null. For the String class it must also
     * be non-empty. For any other class the stored value's type is not checked.
     */
    @NonNull
    public static boolean hasValue(@NonNull Class mapFieldClass, @NonNull ReadableMap options, @NonNull String key) {
        if (!options.hasKey(key)) {
            return false;
        } else if (options.isNull(key)) {
            return false;
        } else if (String.class.equals(mapFieldClass)) {
            return !TextUtils.isEmpty(options.getString(key));
        }
        return true;
    }
}
