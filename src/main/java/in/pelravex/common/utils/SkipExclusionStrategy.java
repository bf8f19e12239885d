/*
 * Gson exclusion strategy that leaves out every field carrying the Skip annotation while never
 * excluding any class as a whole.
 */
package in.pelravex.common.utils;

import androidx.annotation.Keep;

import annotations.Skip;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

@Keep
public final class SkipExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Skip.class) != null;
    }
}
