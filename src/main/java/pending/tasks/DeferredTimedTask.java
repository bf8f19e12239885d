/*
 * ListenerSet event holding a callback, a kind and a timeout long; invoke casts the listener to
 * PageView and calls onTimeout, so any other listener type throws ClassCastException.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredTimedTask implements ListenerSet.Event {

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
        PageView page = (PageView) object;
        page.onTimeout();
    }

}
