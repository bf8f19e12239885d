package app.json;

import buffers.CharBufferPool;
import encoders.EncoderRegistry;
import encoders.ValueEncoder;

import java.io.IOException;
import java.util.Iterator;

public final class JsonValueWriter {
    public static JsonConfig options = JsonConfig.DEFAULT;
    public static final EncoderRegistry typeAdapters = new EncoderRegistry();
    public static final CharBufferPool buffers = new CharBufferPool(1);

    /**
     * Uses the static options' escaper, not a passed config. A null input gives null back.
     */
    public static final String escape(String str) {
        JsonConfig jsonConfig = options;
        String result;
        if (str == null) {
            result = null;
        } else {
            StringBuilder builder = new StringBuilder();
            jsonConfig.escaper.escape(str, builder);
            result = builder.toString();
        }
        return result;
    }

    /**
     * A null string writes nothing, not even "null".
     */
    public static final void writeEscaped(String str, Appendable appendable, JsonConfig jsonConfig) {
        if (str != null) {
            jsonConfig.escaper.escape(str, appendable);
        }
    }

    /**
     * A null object writes the literal null. Otherwise the encoder is looked up by the object's
     * exact class before any supertype search.
     */
    public static final void writeWith(Object obj, Appendable appendable, JsonConfig jsonConfig) throws IOException {
        if (obj == null) {
            appendable.append("null");
            return;
        }
        Class cls = obj.getClass();
        EncoderRegistry registry = typeAdapters;
        ValueEncoder encoder = registry.encoders.get(cls);
        if (encoder == null) {
            if (!cls.isArray()) {
                Class objClass = obj.getClass();
                Iterator<EncoderRegistry.TypeEntry> iterator = registry.typeEntries.iterator();
                // first registered encoder for a supertype wins, else the default one
                while (true) {
                    if (!iterator.hasNext()) {
                        encoder = null;
                    } else {
                        EncoderRegistry.TypeEntry entry = iterator.next();
                        if (!entry.type.isAssignableFrom(objClass)) {
                            continue;
                        }
                        encoder = entry.encoder;
                    }
                    if (encoder == null) {
                        encoder = EncoderRegistry.defaultEncoder;
                    }
                    break;
                }
            } else {
                // Arrays always use the array encoder, whatever their component type.
                encoder = EncoderRegistry.arrayEncoder;
            }
            // The chosen encoder, including the default, is registered under this exact class.
            typeAdapters.register(encoder, cls);
        }
        encoder.write(obj, appendable, jsonConfig);
    }
}
