package `in`.pelravex.logger

import android.util.Log
import androidx.annotation.Keep
import entity.LogEntry
import executor.ExecutorHolder
import `in`.pelravex.logger.database.db.LoggerDatabase
import `in`.pelravex.logger.init.LogInitProvider
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Logger class helps to do logging into local data base and also print logs
 * based on DBG flag
 */
@Keep
class Logger private constructor(
    private val screenName: String,
    private val dataSourceType: Int? = null
) {

    companion object {
        private val DBG = false

        /**
         * Fetches logger instance
         */
        @Keep
        @JvmStatic
        fun getLogger(screenName: String): Logger {
            // Returns a new instance on every call; all instances share the same database and
            // executor.
            return Logger(screenName)
        }

        /**
         * Fetches logger instance
         */
        @Keep
        @JvmStatic
        fun getLogger(screenName: String, dataSourceType: Int): Logger {
            return Logger(screenName, dataSourceType)
        }
    }

    /**
     * Updates log with error type
     * @param msg: message to store in db
     */
    fun error(msg: String?) {
        // Only the error methods print to logcat, and only when DBG is set; a null message prints
        // as empty while the stored value stays null.
        if (DBG) Log.e(screenName, msg ?: "")
        execute(Runnable {
            // The id and timestamp are taken when the task runs on the executor, not when error()
            // is called, so queued entries can carry slightly later times.
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "error", screenName, dataSourceType,
                    null, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with error type
     * @param title: message title to store in db
     * @param msg: message to store in db
     */
    fun error(title: String?, msg: String?) {
        if (DBG) Log.e(screenName, "$title" + ": " + msg)
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "error", screenName, dataSourceType,
                    title, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with info type
     * @param msg: message to store in db
     */
    fun info(msg: String?) {
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "info", screenName, dataSourceType,
                    null, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with fail type
     * @param msg: message to store in db
     */
    fun fail(msg: String?) {
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "fail", screenName, dataSourceType,
                    null, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with warn type
     * @param msg: message to store in db
     */
    fun warn(msg: String?) {
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "warn", screenName, dataSourceType,
                    null, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with warn type
     * @param title: message title to store in db
     * @param msg: message to store in db
     */
    fun warn(title: String?, msg: String?) {
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "warn", screenName, dataSourceType,
                    title, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with debug type
     * @param title: message title to store in db
     * @param msg: message to store in db
     */
    fun debug(title: String?, msg: String?) {
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "debug", screenName, dataSourceType,
                    title, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Updates log with wtf type
     * @param msg: message to store in db
     */
    fun rareError(msg: String?) {
        // Stored under the level "wtf".
        execute(Runnable {
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.insert(
                LogEntry(
                    UUID.randomUUID().toString(), "wtf", screenName, dataSourceType,
                    null, msg, System.currentTimeMillis()
                )
            )
        })
    }

    /**
     * Queries logs from db
     * @param count number of logs to fetch
     * @param callback callback to get queried logs list
     */
    fun findOldLogs(count: Int, callback: QueryLogsCallback) {
        execute(Runnable {
            val logs = LoggerDatabase.getInstance(LogInitProvider.mContext).logDao
                .getLogs(count)
            // The callback runs on the executor thread, not the caller's; a null result becomes an
            // empty list, so the callback never receives null.
            callback.onLogsResult(logs ?: emptyList())
        })
    }

    /**
     * Query logs from db within a time range
     * @param startTimestamp logger start time
     * @param endTimestamp logger end time
     * @param callback callback to get queried logs list
     */
    fun queryLogsInRange(
        startTimestamp: Long,
        endTimestamp: Long,
        callback: QueryLogsCallback
    ) {
        execute(Runnable {
            val logs = LoggerDatabase.getInstance(
                LogInitProvider.mContext
            ).logDao.getLogsInRange(startTimestamp, endTimestamp)
            callback.onLogsResult(logs ?: emptyList())
        })
    }

    /**
     * Deletes list of logs from db
     * @param logEntries list of logs to be deleted
     */
    fun deleteLogsList(logEntries: List<LogEntry>) {
        if (DBG) logEntries.size
        execute(Runnable {
            // The list is captured, not copied, so changes the caller makes before the task runs
            // change what is deleted.
            LoggerDatabase.getInstance(LogInitProvider.mContext).logDao.delete(logEntries)
        })
    }

    /**
     * Triggers db query to delete old logs by limiting logs to 10000 rows
     */
    fun deleteOldLogsIfNeeded() {
        execute(Runnable {
            val logDao = LoggerDatabase.getInstance(LogInitProvider.mContext).logDao
            val logsCount = logDao.count()
            // Keeps at most 10000 rows, for example 10250 rows means deleteOldest(250). Count and
            // delete run in one task on the single thread, so no insert from this class lands
            // between them.
            if (logsCount > 10000) {
                logDao.deleteOldest(logsCount - 10000)
            }
        })
    }

    /**
     * Runs the task on the shared single-thread executor, creating it on first use
     */
    private fun execute(runnable: Runnable) {
        // The re-check inside the lock stops two threads that both saw null from each creating an
        // executor; after the first creation the lock is skipped.
        val executor = ExecutorHolder.executor ?: synchronized(ExecutorHolder::class.java) {
            if (ExecutorHolder.executor == null) {
                ExecutorHolder.executor = Executors.newSingleThreadExecutor()
            }
            ExecutorHolder.executor!!
        }
        // With one thread, database tasks from this class run one at a time in submission order,
        // so a query or delete sees every insert submitted before it.
        executor.execute(runnable)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface QueryLogsCallback {
        fun onLogsResult(logs: List<LogEntry>)
    }
}
