package pending.tasks;

import listeners.Callbacks;

/**
 * Immutable task; invoking it calls onFlush on the given PageView.
 */
public final class DeferredFlush implements Callbacks.Task {

    public final PageView.Listener callback;
    public final int first;
    public final int second;

    public DeferredFlush(PageView.Listener callback, int first, int second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object object) {
        // The argument must be a PageView, or the cast throws ClassCastException.
        PageView page = (PageView) object;
        page.onFlush();
    }

}
