/*
 * ListenerSet event holding a callback and a count; invoke casts the listener to PageView and
 * calls onCountChanged with no arguments.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredSetCount implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final int count;

    public DeferredSetCount(PageView.Listener callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onCountChanged();
    }

}
