/*
 * Room database holding the logger's table; getInstance gives every caller the same instance
 * through double-checked locking on a volatile field, building it at most once under the class
 * lock.
 */
package in.pelravex.logger.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.LogDao;

public abstract class LoggerDatabase extends RoomDatabase {

    public static volatile LoggerDatabase instance;

    public abstract LogDao getLogDao();

    /**
     * The process-wide database, built on first use from the application context.
     */
    public static LoggerDatabase getInstance(Context context) {
        LoggerDatabase db = instance;
        if (db == null) {
            synchronized (LoggerDatabase.class) {
                // Read again under the lock so a thread that waited does not build a second
                // database.
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), LoggerDatabase.class,
                            "pelravex_logger.db").build();
                    instance = db;
                }
            }
        }
        return db;
    }
}
