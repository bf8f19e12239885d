/*
 * Turns one BatchRecord into an INSERT OR IGNORE on the batch table. A row that would break a
 * uniqueness constraint is skipped and the stored row kept.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.bureau.model.BatchRecord;


public final class BatchInsertIgnoreAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for anything but a BatchRecord. Positions 1 to 6
        // follow the column list in createQuery, and null text fields bind as NULL.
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

    public BatchInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `batch` (`batch_id`,`type`,`start_time`,`end_time`,`status`,`attempt_count`) VALUES (?,?,?,?,?,?)";
    }
}
