/*
 * ListenerSet event holding a callback, a flag and a count; invoke casts the listener to PageView
 * and calls onRestart, so any other listener type throws ClassCastException.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredRestart implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final boolean flag;
    public final int count;

    public DeferredRestart(PageView.Listener callback, boolean flag, int count) {
        this.callback = callback;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onRestart();
    }

}
