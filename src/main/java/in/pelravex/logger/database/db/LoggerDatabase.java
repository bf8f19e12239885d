package in.pelravex.logger.database.db;

import androidx.room.RoomDatabase;

import dao.LogDao;

public abstract class LoggerDatabase extends RoomDatabase {

    /**
     * Being volatile, a write to instance on one thread is visible to others.
     */
    public static volatile LoggerDatabase instance;

    public abstract LogDao getLogDao();
}
