/*
 * Encodes one non-null value into a context type chosen by the caller, possibly throwing
 * IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoder<TValue, TContext> {
    void encode(@NonNull TValue value, @NonNull TContext valueEncoderContext) throws IOException;
}
