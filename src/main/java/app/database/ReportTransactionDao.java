/*
 * Defines the reportTransaction table and turns a ReportTransactionModel into its column values.
 * Unlike the other DAOs it keeps its own database field instead of extending DatabaseHolder.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.transaction.model.ReportTransactionModel;

import app.dao.MoneyTrackerDbHelper;

public final class ReportTransactionDao {

    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS reportTransaction" +
            " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "report_id TEXT," +
            "transaction_id TEXT," +
            "category_id TEXT," +
            "report_text TEXT," +
            "report_comment TEXT," +
            "sync_status INTEGER DEFAULT 0 )";
    public final SQLiteDatabase database;

    public ReportTransactionDao(Context context) {
        database = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }

    /**
     * The model's suggestion goes into report_text and its comment into report_comment; _id and
     * sync_status are not set, so inserting these values gets a new id and sync_status 0 from the
     * column default.
     */
    public final ContentValues toContentValues(ReportTransactionModel model) {
        ContentValues values = new ContentValues();
        values.put("category_id", model.catId);
        values.put("report_id", model.reportId);
        values.put("transaction_id", model.transactionId);
        values.put("report_text", model.suggestion);
        values.put("report_comment", model.comment);
        return values;
    }

}
