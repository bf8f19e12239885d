/*
 * Opens, on demand, an SQLite file named "RKStorage" at schema version 1, which holds one
 * key/value table. Its synchronized methods serialize opening, closing and deleting on this
 * instance. getDatabase opens the file when needed. If opening fails, the file is deleted and
 * opening is tried once more, and the resulting handle is capped at maxSize.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.reactnativecommunity.asyncstorage.BuildConfig;

public final class SqliteStorageHelper extends SQLiteOpenHelper {
    public static SqliteStorageHelper instance = null;
    public Context context;
    public SQLiteDatabase database;
    /**
     * Limit in bytes: BuildConfig.AsyncStorage_db_size times 1,048,576. For example, 6 gives 6,291,456 bytes.
     */
    public long maxSize = BuildConfig.AsyncStorage_db_size * 1024L * 1024L;

    public SqliteStorageHelper(Context context) {
        super(context, "RKStorage", (SQLiteDatabase.CursorFactory) null, 1);
        this.context = context;
    }

    public final synchronized void closeDatabase() {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            this.database.close();
            // Clearing the field makes the next getDatabase call reopen the file.
            this.database = null;
        }
    }

    /**
     * Returns whether the context actually removed the file. The handle is closed first so the
     * file is not deleted while open.
     */
    public final synchronized boolean deleteDatabase() {
        closeDatabase();
        return this.context.deleteDatabase("RKStorage");
    }

    public final synchronized void openDatabase() {
        SQLiteDatabase opened;
        SQLiteDatabase current = this.database;
        // An already-open handle is reused and keeps the size limit set when it was opened.
        if (current != null && current.isOpen()) {
            return;
        }
        SQLiteException lastException = null;
        int attempt = 0;
        // On failure the database file is deleted and opening is tried once more.
        while (true) {
            // At most two attempts are made: attempt 0 opens as-is, and attempt 1 deletes the file
            // first, which wipes all stored data.
            if (attempt >= 2) {
                break;
            }
            try {
                if (attempt > 0) {
                    deleteDatabase();
                }
                this.database = getWritableDatabase();
                break;
            } catch (SQLiteException e) {
                lastException = e;
                try {
                    // Pauses 30 ms between attempts. An interrupt ends the pause early and
                    // restores the thread's interrupt flag.
                    Thread.sleep(30L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                attempt++;
            }
        }
        opened = this.database;
        if (opened == null) {
            // If both attempts fail, the last SQLiteException is propagated to the caller of
            // openDatabase or getDatabase.
            throw lastException;
        }
        opened.setMaximumSize(this.maxSize);
    }

    public final synchronized SQLiteDatabase getDatabase() {
        openDatabase();
        return this.database;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The key is the primary key, so each key holds at most one row, and values cannot be
        // null.
        sQLiteDatabase.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Any version change deletes the file and recreates the table, so stored data is dropped
        // rather than migrated.
        if (oldVersion != newVersion) {
            deleteDatabase();
            onCreate(sQLiteDatabase);
        }
    }
}
