/*
 * Lets an encoder write named fields of one object; every call returns a context so writes can be
 * chained, and any write may fail with IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoderContext {
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    @NonNull
    ObjectEncoderContext addBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    @NonNull
    ObjectEncoderContext addInt(@NonNull FieldDescriptor fieldDescriptor, int i) throws IOException;

    @NonNull
    ObjectEncoderContext addLong(@NonNull FieldDescriptor fieldDescriptor, long j) throws IOException;
}
