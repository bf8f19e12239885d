/*
 * Turns one BatchRecord into an INSERT OR REPLACE on the batch table. A conflicting stored row is
 * deleted and the new values are written in its place.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.bureau.model.BatchRecord;


public final class BatchUpsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        // Binding mirrors BatchInsertIgnoreAdapter exactly. Positions 1 to 6 follow the column
        // order in createQuery, and only the two text fields can bind NULL.
        BatchRecord value = (BatchRecord) o;
        if (value.batchId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.batchId);
        }
        statement.bindLong(2, value.type);
        statement.bindLong(3, value.startTime);
        statement.bindLong(4, value.endTime);
        if (value.status == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.status);
        }
        statement.bindLong(6, value.attemptCount);
    }

    public BatchUpsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `batch` (`batch_id`,`type`,`start_time`,`end_time`,`status`,`attempt_count`) VALUES (?,?,?,?,?,?)";
    }
}
