/*
 * Holds the schema of the smsContent table, which stores a message's sender, text, user
 * coordinates, date and a status that defaults to 0.
 */
package app.database;

import base.DatabaseHolder;

public final class SmsContentDao extends DatabaseHolder {

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS smsContent" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "senderAddress TEXT," +
                    "smsText TEXT," +
                    "userLat TEXT," +
                    "userLng TEXT," +
                    "smsStatus INTEGER DEFAULT 0, " +
                    "date TEXT )";

    /**
     * Protected in a final class, so only code in app.database can create one.
     */
    protected SmsContentDao() {
        super(0);
    }

}
