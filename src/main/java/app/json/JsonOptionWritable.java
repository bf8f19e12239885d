package app.json;

import java.io.IOException;

/**
 * Adds writing under an explicit JsonConfig.
 */
public interface JsonOptionWritable extends JsonWritable {
    void writeWith(Appendable appendable, JsonConfig jsonConfig) throws IOException;
}
