package dao;

import java.util.List;

import entity.LogEntry;

/**
 * Reads and writes the rows of the `logs` table of LoggerDatabase.
 */
public interface LogDao {
    void insert(LogEntry entry);

    /** The oldest {@code count} rows, oldest first. */
    List<LogEntry> getLogs(int count);

    /** The rows written between the two times, both ends included, oldest first. */
    List<LogEntry> getLogsInRange(long startTimestamp, long endTimestamp);

    void delete(List<LogEntry> entries);

    int count();

    /** Deletes the {@code count} oldest rows. */
    void deleteOldest(int count);
}
