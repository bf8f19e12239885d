/*
 * No-argument callback; ActionRunnable type 0 adds one to an event sink's dispatcher.
 */
package app.analytics2;

public interface Callback2 {
    void onResult();
}
