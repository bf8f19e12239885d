/*
 * Callback pair: onRefresh with no data, onFailure carrying a message.
 */
package app.callback;

@Deprecated
public interface LegacyDataListener {
    void onRefresh();
    void onFailure(String message);
}
