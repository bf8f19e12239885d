/*
 * Reads column 0 of a cursor's next row and pairs that long with the value fixed at construction.
 */
package app.callbacks;

import android.database.Cursor;

import model.LongPair;

public final class RowIdMapper implements EventsDatabase.Transform {
    public final long value;

    @Override
    public final Object apply(Object obj) {
        long current = this.value;
        Cursor cursor = (Cursor) obj;
        // The cursor moves once, so only one row is read; its column 0 becomes the pair's first
        // element and value the second.
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), current);
    }

    public RowIdMapper(long value) {
        this.value = value;
    }
}
