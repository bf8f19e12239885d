/*
 * ListenerSet event holding a callback and a flag; invoke casts the listener to PageView and calls
 * onReset, then onResetComplete, on the same page.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredReset implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final boolean flag;

    public DeferredReset(PageView.Listener callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onReset();
        page.onResetComplete();
    }

}
