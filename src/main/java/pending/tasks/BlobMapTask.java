/*
 * Used as a ListenerSet event, it calls onSeek on the PageView listener it is given. Used as a
 * Mapper over a Cursor, it hands the blob in column 0, together with the stored batch id, to
 * LocalSerializer.l and returns that result. The cursor must already be positioned on a row.
 */
package pending.tasks;

import android.database.Cursor;

import java.util.Objects;

import functions.Mapper;
import com.google.android.exoplayer2.util.ListenerSet;
import local.LocalSerializer;

public final class BlobMapTask implements ListenerSet.Event, Mapper {


    public final int batchId;
    public final Object target;

    public BlobMapTask(Object target, int batchId) {
        this.batchId = batchId;

        this.target = target;
    }


    @Override
    public void invoke(Object instance) {
        PageView page = (PageView) instance;
        page.onSeek();
    }

    @Override
    public Object apply(Object cursor) {
        LocalSerializer this_ = (LocalSerializer) target;
        int batchId_ = batchId;
        Cursor c = (Cursor) cursor;
        Objects.requireNonNull(this_);
        return this_.l(batchId_, c.getBlob(0));
    }
}
