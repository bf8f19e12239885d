/*
 * Callback with one no-argument method, called when some work completes.
 */
package app.callback;

@Deprecated
public interface LegacyCompletionListener {
    void onComplete();
}
