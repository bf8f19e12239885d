/*
 * ListenerSet event holding a callback, a kind and a pair of start and end longs; invoke casts the
 * listener to PageView and calls onRangeChanged with no arguments.
 */
package pending.tasks;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DeferredRangeTask implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final int kind;
    public final long start;
    public final long end;

    public DeferredRangeTask(PageView.Listener callback, int kind, long start, long end) {
        this.callback = callback;
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onRangeChanged();
    }

}
