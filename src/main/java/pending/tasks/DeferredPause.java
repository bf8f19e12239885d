package pending.tasks;

import listeners.Callbacks;

/**
 * Immutable task that calls onPause on the PageView it is invoked with.
 */
public final class DeferredPause implements Callbacks.Task {

    public final PageView.Listener callback;
    public final boolean flag;

    public DeferredPause(PageView.Listener callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void invoke(Object object) {
        // A non-PageView argument throws ClassCastException here.
        PageView page = (PageView) object;
        page.onPause();
    }

}
