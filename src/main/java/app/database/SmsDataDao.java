/*
 * Holds the schema of the smsData table, which has the smsContent columns plus sms_id, which each
 * row must have and no two rows may share.
 */
package app.database;

import base.DatabaseHolder;

public final class SmsDataDao extends DatabaseHolder {

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS smsData" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sms_id INTEGER not null unique, " +
                    "senderAddress TEXT," +
                    "smsText TEXT," +
                    "userLat TEXT," +
                    "userLng TEXT," +
                    "smsStatus INTEGER DEFAULT 0, " +
                    "date TEXT )";

    /**
     * Protected in a final class, so only code in app.database can create one.
     */
    protected SmsDataDao() {
        super(0);
    }
}
