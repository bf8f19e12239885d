/*
 * Receives a single string or boolean value; each call returns a context for chaining, and writes
 * may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext encodeString(String str) throws IOException;

    @NonNull
    ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
