package app.json;

import java.io.IOException;

/**
 * Writes the object's JSON onto an Appendable.
 */
public interface JsonWritable {
    void writeJson(Appendable appendable) throws IOException;
}
