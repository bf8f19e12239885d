package base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the table DAOs in app.database: holds the "MoneyTracker" handle that each subclass sets
 * from app.dao.MoneyTrackerDbHelper, runs raw queries on it and closes cursors.
 */
public abstract class DatabaseHolder {

    public SQLiteDatabase database;
    /** Schema version the table was introduced in (the subclasses pass MoneyTrackerDbHelper's 5, or 0). */
    public final int sinceVersion;

    protected DatabaseHolder(int sinceVersion) {
        this.sinceVersion = sinceVersion;
    }

    /** Runs a select; returns null when no handle is set or the query fails, so callers check it. */
    public Cursor query(String sql) {
        if (database == null) {
            return null;
        }
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Same as query(sql); callers name it rawQuery or executeQuery. */
    public Cursor rawQuery(String sql) {
        return query(sql);
    }

    public Cursor executeQuery(String sql) {
        return query(sql);
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
