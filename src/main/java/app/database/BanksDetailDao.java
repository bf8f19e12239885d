/*
 * Looks up a bank's contact and SMS settings in the banksDetail table. findBankDetails passes the
 * sender id and operation type to findBank as bound parameters, and cursorToBank then copies some
 * of the columns into a BankModel. The result is null when no active row matches.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.accounts.model.BankModel;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class BanksDetailDao extends DatabaseHolder {

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS banksDetail" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "bank_id TEXT," +
                    "bank_name TEXT," +
                    "sms_template TEXT," +
                    "primary_sms_contact TEXT," +
                    "secondary_sms_contact TEXT," +
                    "primary_call_contact TEXT," +
                    "cc_sms_contact TEXT," +
                    "description TEXT," +
                    "bank_code TEXT," +
                    "cc_bal_enquiry_number TEXT," +
                    "secondary_sms_contact_short TEXT," +
                    "primary_sms_contact_short TEXT," +
                    "cc_sms_short TEXT," +
                    "contact_number TEXT," +
                    "alt_contact_number TEXT," +
                    "operation_type TEXT," +
                    "time_stamp TEXT," +
                    "active INTEGER DEFAULT 1, " +
                    "sync_status INTEGER DEFAULT 0 " + ")";
    public Context context;
    /**
     * The handle this class queries through; the constructor sets it rather than the inherited
     * database field.
     */
    public final SQLiteDatabase db;

    public BanksDetailDao(Context context) {
        super(5);
        this.context = context;
        db = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }

    private Cursor findBank(String senderAddress, String operationType) {
        // values are bound as text, a null value matches the text "null"
        String query = "select * from banksDetail where bank_id = ? and operation_type = ? and active = 1";
        // Only rows with active = 1 match; the column defaults to 1 when an insert leaves it out.
        return db.rawQuery(query, new String[]{String.valueOf(senderAddress), String.valueOf(operationType)});
    }

    public final BankModel findBankDetails(String senderAddress, String operationType) {
        BankModel model = null;
        Cursor cursor = findBank(senderAddress, operationType);
        // When several rows match, only the first in cursor order is returned.
        if(cursor != null && cursor.moveToFirst()){
            model  =cursorToBank(cursor);
        }
        if(cursor != null){
            cursor.close();
        }
        return model;
    }

    private BankModel cursorToBank(Cursor cursor){
        BankModel model = new BankModel();
        // Column and field names differ, e.g. sms_template fills message_syntax and
        // primary_call_contact fills balance_enquiry_number; only seven columns are read, and the
        // others, such as description and the short contacts, are left out of the model.
        model.primary_sms_contact = cursor.getString(cursor.getColumnIndex("primary_sms_contact"));
        model.message_syntax = cursor.getString(cursor.getColumnIndex("sms_template"));
        model.bankContactId = cursor.getString(cursor.getColumnIndex("bank_id"));
        model.balance_enquiry_number = cursor.getString(cursor.getColumnIndex("primary_call_contact"));
        model.cc_bal_enquiry_number = cursor.getString(cursor.getColumnIndex("cc_bal_enquiry_number"));
        model.bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
        model.cc_primary_sms_contact = cursor.getString(cursor.getColumnIndex("cc_sms_contact"));
        return model;
    }
}
