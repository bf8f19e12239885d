package pending.tasks;

import listeners.Callbacks;

/**
 * Immutable task that calls onDetach on the PageView it is invoked with.
 */
public final class DeferredDetach implements Callbacks.Task {

    public final PageView.Listener callback;
    public final boolean flag;

    public DeferredDetach(PageView.Listener callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void invoke(Object object) {
        // A non-PageView argument throws ClassCastException here.
        PageView page = (PageView) object;
        page.onDetach();
    }

}
