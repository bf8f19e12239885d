/*
 * Callback delivering a map of string keys to string values.
 */
package app.callback;

import java.util.HashMap;

@Deprecated
public interface LegacyMapListener {
    void onDataReceived(HashMap<String, String> data);
}
