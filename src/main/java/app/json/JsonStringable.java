package app.json;

/**
 * Renders the object as a JSON string.
 */
public interface JsonStringable {
    String toJsonString();
}
