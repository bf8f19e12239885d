package app.alarm;

import app.dao.TransactionDao;

/** What the reminder job keeps between runs: the transactions store and the alarm context. */
public final class ServiceHolder {
    public static TransactionDao appHelper;
    public static AlarmContext alarmContext;
}
