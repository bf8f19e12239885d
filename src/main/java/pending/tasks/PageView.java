package pending.tasks;

/**
 * The listener the pending.tasks Deferred* events are run on: each event calls one of these.
 * Listener is the callback an apply event passes on.
 */
public interface PageView {
    interface Listener {
    }

    void onApply(Listener callback);

    void onClose();

    void onCountChanged();

    void onDetach();

    void onFailure();

    void onFlush();

    void onPause();

    void onRangeChanged();

    void onReset();

    void onResetComplete();

    void onRestart();

    void onShow();

    void onResume();

    void onTimeout();
}
