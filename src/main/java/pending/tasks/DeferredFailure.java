/*
 * ListenerSet event holding a load failure's details: the LoadEventInfo, the MediaLoadData, the
 * IOException and a retryable flag. invoke casts the listener to PageView and calls onFailure
 * without passing any of them, so a listener of another type throws ClassCastException.
 */
package pending.tasks;

import java.io.IOException;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class DeferredFailure implements ListenerSet.Event {

    public final PageView.Listener callback;
    public final LoadEventInfo target;
    public final MediaLoadData request;
    public final IOException error;
    public final boolean retryable;

    public DeferredFailure(
            PageView.Listener callback, LoadEventInfo target, MediaLoadData request,
            IOException error, boolean retryable) {
        this.callback = callback;
        this.target = target;
        this.request = request;
        this.error = error;
        this.retryable = retryable;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onFailure();
    }

}
