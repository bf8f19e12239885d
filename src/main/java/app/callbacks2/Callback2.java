package app.callbacks2;

/**
 * Progress and codes are plain ints; the interface fixes no range.
 */
public interface Callback2 {
    void onCode(int code);
    void onProgress(int progress);
    void onMessage(int code, String message);
}
