/*
 * Callback that passes a single message string to its implementer.
 */
package app.callback;

@Deprecated
public interface LegacyStringListener {
    void onMessage(String message);
}
