/*
 * Caches merchants in the merchant table. insertMerchants writes a whole list in one transaction,
 * and getAllMerchants reads every row back as Merchants objects.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalsania.paisatrackr.paisatracker.transaction.model.Merchants;

import java.util.ArrayList;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class MerchantDao extends DatabaseHolder {

    /**
     * There is no unique constraint on merchant_id, so each call to insertMerchants adds rows.
     */
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS merchant" +
            " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "merchant_id TEXT," +
            "merchant_name TEXT," +
            "time_stamp TEXT," +
            "asset_id TEXT," +
            "category_id TEXT," +

            "sync_status INTEGER DEFAULT 1 )";

    public MerchantDao(Context context) {
        super(5);
        database = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }

    public final ArrayList<Merchants> getAllMerchants() {
        // Stays null when the table has no rows.
        ArrayList<Merchants> merchants = null;
        Cursor cursor = query("SELECT * FROM merchant");
        if (cursor != null && cursor.moveToFirst()) {
            merchants = new ArrayList<>();
            do {
                Merchants merchant = new Merchants();
                merchant.merchantId = (cursor.getString(cursor.getColumnIndex("merchant_id")));
                merchant.merchantName = (cursor.getString(cursor.getColumnIndex("merchant_name")));
                // The asset_id column holds the model's assetPath, written the same way in
                // insertMerchants.
                merchant.assetPath = (cursor.getString(cursor.getColumnIndex("asset_id")));
                merchant.categoryId = (cursor.getString(cursor.getColumnIndex("category_id")));
                merchants.add(merchant);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return merchants;
    }

    public final void insertMerchants(ArrayList<Merchants> merchants) {
        // There is no catch: an exception propagates to the caller, and because success was never
        // marked, endTransaction in finally rolls back every row of this call.
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (Merchants merchant : merchants) {
                values.put("merchant_id", merchant.merchantId);
                values.put("merchant_name", merchant.merchantName);
                values.put("asset_id", merchant.assetPath);
                values.put("category_id", merchant.categoryId);
                values.put("time_stamp", "");
                values.put("sync_status", 1);
                database.insert("merchant", null, values);
                // Cleared so one merchant's values do not carry over; all six keys are set again
                // on the next pass.
                values.clear();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


}
