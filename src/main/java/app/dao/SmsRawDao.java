/*
 * Stores raw SMS messages in the userSms table and reads them back. toContentValues turns a
 * SmsRawModel into column values, cursorToSmsRaw builds a model from the cursor's current row, and
 * insertSmsList writes a whole list in one transaction through the database field inherited from
 * BaseDao.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.dashbord.model.SmsRawModel;

import java.util.ArrayList;

public final class SmsRawDao extends BaseDao {

    public SmsRawDao(Context application) {
        super(application);
    }

    /**
     * Maps every model field except id to its column; the sms and transactionDate fields go into
     * the smsText and date columns, so column names and field names differ here.
     */
    public final ContentValues toContentValues(SmsRawModel smsRawModel) {
        ContentValues values = new ContentValues();
        values.put("smsId", smsRawModel.smsId);
        values.put("smsThreadId", smsRawModel.smsThreadId);
        values.put("senderAddress", smsRawModel.senderAddress);
        values.put("smsText", smsRawModel.sms);
        values.put("date", smsRawModel.transactionDate);
        values.put("readStatus", smsRawModel.readStatus);
        values.put("syncStatus", smsRawModel.syncStatus);
        return values;
    }

    /**
     * Reads only the row the cursor points at and neither moves nor closes it; the caller
     * positions and closes the cursor, and the query must select all eight columns named here.
     */
    public final SmsRawModel cursorToSmsRaw(Cursor cursor) {
        SmsRawModel model = new SmsRawModel();
        model.id = cursor.getInt(cursor.getColumnIndex("_id"));
        model.smsId = cursor.getInt(cursor.getColumnIndex("smsId"));
        model.smsThreadId = cursor.getInt(cursor.getColumnIndex("smsThreadId"));
        model.senderAddress = cursor.getString(cursor.getColumnIndex("senderAddress"));
        model.sms = cursor.getString(cursor.getColumnIndex("smsText"));
        model.transactionDate = cursor.getString(cursor.getColumnIndex("date"));
        model.readStatus = cursor.getInt(cursor.getColumnIndex("readStatus"));
        model.syncStatus = cursor.getInt(cursor.getColumnIndex("syncStatus"));
        return model;

    }

    public final void insertSmsList(ArrayList<SmsRawModel> smsLists) {
        try {
            database.beginTransaction();
            for (SmsRawModel smsRawModel : smsLists) {
                ContentValues values = toContentValues(smsRawModel);
                // CONFLICT_IGNORE skips any row that breaks a table constraint and keeps the
                // stored one, so the rest of the list still goes in.
                database.insertWithOnConflict("userSms", null,
                        values, SQLiteDatabase.CONFLICT_IGNORE);
                values.clear();
            }
            // If anything throws, this call is skipped and endTransaction in finally rolls back
            // the whole list; the exception is only printed.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

}
