package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entity.LogEntry;

/**
 * LogDao over the `logs` table, in the form Room generates for a DAO.
 */
public final class LogDaoImpl implements LogDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<LogEntry> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<LogEntry> deletionAdapter;
    private final SharedSQLiteStatement deleteOldestStatement;

    public LogDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<LogEntry>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `logs` (`hash`,`tag`,`screen_name`,`source`,`name`,`message`,`time_in_millis`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntry value) {
                stmt.bindString(1, value.getHash());
                stmt.bindString(2, value.getTag());
                stmt.bindString(3, value.getScreenName());
                if (value.getSource() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getSource());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMessage());
                }
                stmt.bindLong(7, value.getTimeInMillis());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `logs` WHERE `hash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntry value) {
                stmt.bindString(1, value.getHash());
            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `logs` WHERE `hash` IN (SELECT `hash` FROM `logs` ORDER BY `time_in_millis` ASC LIMIT ?)";
            }
        };
    }

    @Override
    public void insert(LogEntry entry) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(List<LogEntry> entries) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapter.handleMultiple(entries);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteOldest(int count) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteOldestStatement.acquire();
        stmt.bindLong(1, count);
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteOldestStatement.release(stmt);
        }
    }

    @Override
    public List<LogEntry> getLogs(int count) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `logs` ORDER BY `time_in_millis` ASC LIMIT ?", 1);
        query.bindLong(1, count);
        return readEntries(query);
    }

    @Override
    public List<LogEntry> getLogsInRange(long startTimestamp, long endTimestamp) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `logs` WHERE `time_in_millis` BETWEEN ? AND ? ORDER BY `time_in_millis` ASC", 2);
        query.bindLong(1, startTimestamp);
        query.bindLong(2, endTimestamp);
        return readEntries(query);
    }

    @Override
    public int count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `logs`", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private List<LogEntry> readEntries(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int hash = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int screenName = CursorUtil.getColumnIndexOrThrow(cursor, "screen_name");
            int source = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "time_in_millis");
            List<LogEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new LogEntry(
                        cursor.getString(hash),
                        cursor.getString(tag),
                        cursor.getString(screenName),
                        cursor.isNull(source) ? null : cursor.getInt(source),
                        cursor.isNull(name) ? null : cursor.getString(name),
                        cursor.isNull(message) ? null : cursor.getString(message),
                        cursor.getLong(time)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
