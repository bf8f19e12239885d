/*
 * Callback that hands one string of text to its implementer.
 */
package app.callback;

public interface TextCallback {
    void onText(String text);
}
