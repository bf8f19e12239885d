/*
 * ListenerSet event holding a callback and a flag; invoke casts the listener to PageView and calls
 * onPause with no arguments.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredPause implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final boolean flag;

    public DeferredPause(PageView.Listener callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onPause();
    }

}
