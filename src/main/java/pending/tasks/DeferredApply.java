/*
 * ListenerSet event carrying a callback, a flag and a count; invoke casts the listener to PageView
 * and passes the stored callback to onApply, so a listener of any other type throws
 * ClassCastException.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredApply implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final boolean flag;
    public final int count;

    public DeferredApply(PageView.Listener callback, boolean flag, int count) {
        this.callback = callback;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public void invoke(Object object) {
        PageView.Listener callback = this.callback;
        PageView page = (PageView) object;
        page.onApply(callback);
    }

}
