/*
 * Callback interface reporting an integer code, progress value, or coded message.
 */
package app.callbacks2;

public interface BillActionListener {
    void onCode(int code);
    void onProgress(int progress);
    void onMessage(int code, String message);
}
