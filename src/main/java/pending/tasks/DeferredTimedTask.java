package pending.tasks;

import listeners.Callbacks;

/**
 * Immutable task; invoking it calls onTimeout on the given PageView.
 */
public final class DeferredTimedTask implements Callbacks.Task {

    public final PageView.Listener callback;
    public final int kind;
    public final long timeout;

    public DeferredTimedTask(PageView.Listener callback, int kind, long timeout) {
        this.callback = callback;
        this.kind = kind;
        this.timeout = timeout;
    }

    @Override
    public void invoke(Object object) {
        // A non-PageView argument throws ClassCastException before onTimeout runs.
        PageView page = (PageView) object;
        page.onTimeout();
    }

}
