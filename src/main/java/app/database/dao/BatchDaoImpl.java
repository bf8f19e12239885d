/*
 * Implements the batch operations over a Room database. Writes go through one of three helper
 * statements built in the constructor, each inside its own transaction. The two reads build a
 * RoomSQLiteQuery and copy each cursor row into a BatchRecord, then close the cursor and release
 * the query in finally. Every method first asserts that no coroutine transaction is suspended on
 * the database, so callers must block. Columns are found by name, so the reads depend on the batch
 * table keeping these six column names.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.bureau.model.BatchRecord;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

public final class BatchDaoImpl implements BatchDao {
    /**
     * Both adapters bind the same six BatchRecord fields. They differ only in what happens to a
     * conflicting row: this one skips it, the other replaces it.
     */
    public final BatchInsertIgnoreAdapter insertIgnoreAdapter;
    public final BatchUpsertAdapter upsertAdapter;
    public final RoomDatabase database;
    /**
     * Shared compiled DELETE statement. Each use must pair acquire with release so the statement
     * can be reused.
     */
    public final BatchDeleteStatement deleteStatement;

    @Override
    public void upsert(final BatchRecord batch) {
        database.assertNotSuspendingTransaction();
        // A failure before setTransactionSuccessful leaves endTransaction to roll back. Otherwise
        // endTransaction commits the single insert.
        database.beginTransaction();
        try {
            upsertAdapter.insert(batch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertIgnore(final BatchRecord batch) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An id that already exists leaves the stored row untouched and raises no error,
            // unlike upsert.
            insertIgnoreAdapter.insert(batch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final String batchId) {
        database.assertNotSuspendingTransaction();
        // A null id is bound as SQL NULL, and `batch_id = NULL` is never true, so a null id
        // deletes nothing.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
        if (batchId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, batchId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction in finally, so the statement returns to the
            // shared pool even when the delete throws.
            deleteStatement.release(_stmt);
        }
    }

    public BatchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new BatchInsertIgnoreAdapter(database);
        this.upsertAdapter = new BatchUpsertAdapter(database);
        this.deleteStatement = new BatchDeleteStatement(database);
    }

    @Override
    public List getAll() {
        // The filter is fixed and takes no caller input. Parameter 1 gets the pattern failed and
        // parameter 2 gets type 0, so only those rows come back, in no defined order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch WHERE status LIKE ? AND type = ?", 2);
        // LIKE with no wildcard characters matches the literal text. In SQLite it ignores ASCII
        // case, so a status of FAILED also matches.
        _statement.bindString(1, "failed");
        _statement.bindLong(2, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfBatchId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAttemptCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_count");
            // The list is sized from the row count. With no matching rows the result is an empty
            // list, never null.
            final List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BatchRecord _item;
                final String _tmpBatchId;
                // Text columns keep NULL as null. Type, times and attempt count use primitive
                // getters, which read NULL as 0.
                if (_cursor.isNull(_cursorIndexOfBatchId)) {
                    _tmpBatchId = null;
                } else {
                    _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpAttemptCount;
                _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
                _item = new BatchRecord(_tmpBatchId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpAttemptCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs in finally, so the pooled query is released even when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BatchRecord getById(final String batchId) {
        // The id goes through LIKE, so % and _ inside batchId act as wildcards. A null id binds
        // NULL, which matches no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM batch WHERE batch_id LIKE ?", 1);
        if (batchId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, batchId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfBatchId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAttemptCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_count");
            final BatchRecord _result;
            // Only the first matching row is read. With no match the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpBatchId;
                if (_cursor.isNull(_cursorIndexOfBatchId)) {
                    _tmpBatchId = null;
                } else {
                    _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpAttemptCount;
                _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
                _result = new BatchRecord(_tmpBatchId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpAttemptCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
