/*
 * ListenerSet event holding a callback and two ints; invoke casts the listener to PageView and
 * calls onFlush without arguments, so any other listener type throws ClassCastException.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredFlush implements ListenerSet.Event {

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
        PageView page = (PageView) object;
        page.onFlush();
    }

}
