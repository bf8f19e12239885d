package app.json;

/**
 * Adds rendering under an explicit JsonConfig.
 */
public interface JsonOptionStringable extends JsonStringable {
    String toJsonStringWith(JsonConfig jsonConfig);
}
