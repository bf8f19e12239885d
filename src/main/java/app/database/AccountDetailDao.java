/*
 * Keeps a local copy of the user's accounts in the accountDetail table. insertAccounts writes the
 * active bank, card-only and wallet accounts plus every cash account, and the read methods turn
 * rows back into AccountDetail objects or answer questions about cash and non-cash accounts.
 * accountDetailToValues and cursorToAccountDetail are the two halves of one column mapping, so a
 * new column has to be added to createTableSql and to both methods. Each row is keyed by
 * accountId, which the schema makes unique, so writing an account again replaces its earlier row.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.ArrayList;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class AccountDetailDao extends DatabaseHolder {
    /**
     * Every value column is TEXT, balances and limits included; accountId is not null and unique,
     * which is what turns the CONFLICT_REPLACE inserts below into one row per account.
     */
    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS accountDetail" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "cashLimit TEXT," +
                    "assetPath TEXT," +
                    "merchantString TEXT," +
                    "accountNumber TEXT," +
                    "creditLimit TEXT," +
                    "ownerType TEXT," +
                    "cardIssuer TEXT," +
                    "merchantId TEXT," +
                    "cardType TEXT," +
                    "accountType TEXT," +
                    "currentBalance TEXT," +
                    "shortName TEXT," +
                    "cardNo TEXT," +
                    "updatedOn TEXT," +
                    "nickName TEXT," +
                    "minBalance TEXT," +
                    "accountId TEXT not null unique, " +
                    "assetId TEXT " + ")";
    public Context context;

    /**
     * Reads go through the inherited query helper and writes through the inherited database field,
     * which this constructor sets to the helper's readable database.
     */
    public AccountDetailDao(Context context) {
        super(5);
        this.context = context;
        database = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }

    public final ArrayList<AccountDetail> getAllAccounts() {
        ArrayList<AccountDetail> accounts = new ArrayList<>();
        Cursor cursor = query("select * from accountDetail");
        // moveToFirst is false on an empty table, so the result is then an empty list, never null,
        // and callers can iterate it directly.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                AccountDetail detail = cursorToAccountDetail(cursor);
                accounts.add(detail);
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it had rows.
        if (cursor != null) {
            cursor.close();
        }
        return accounts;
    }

    public final String getCashAccountId(){
        String accountId = "";
        // If several CASH rows exist only the first one's accountId is used; with none the empty
        // initial value is returned.
        Cursor cursor = query("select accountId from accountDetail where accountType=='CASH'");
        if(cursor != null) {
            if (cursor.moveToFirst()){
                accountId = cursor.getString(cursor.getColumnIndex("accountId"));
            }
            cursor.close();
        }
        return accountId;
    }

    public final ContentValues accountDetailToValues(AccountDetail accountDetail) {
        ContentValues values = new ContentValues();
        values.put("cashLimit",accountDetail.getCashLimit());
        values.put("assetPath",accountDetail.getAssetPath());
        values.put("merchantString", accountDetail.getMerchantString());
        values.put("accountNumber", accountDetail.getAccountNumber());
        values.put("creditLimit", accountDetail.getCreditLimit());
        values.put("ownerType", accountDetail.getOwnerType());
        values.put("cardIssuer", accountDetail.getCardIssuer());
        values.put("merchantId", accountDetail.getMerchantId());
        values.put("cardType", accountDetail.getCardType());
        values.put("accountType", accountDetail.getAccountType());
        // currentBalance goes in as a Double while the column has TEXT affinity, so SQLite keeps
        // its text form: a balance of 1500 is stored as 1500.0, and that text is what
        // cursorToAccountDetail reads back.
        values.put("currentBalance", Double.valueOf(accountDetail.getCurrentBalance()));
        // The only value taken from a field rather than a getter.
        values.put("shortName", accountDetail.shortName);
        values.put("updatedOn", accountDetail.getUpdatedOn());
        values.put("accountId", accountDetail.getAccountId());
        values.put("assetId",accountDetail.getAssetId());
        values.put("cardNo", accountDetail.getCardNo());
        values.put("minBalance", accountDetail.getMinimumBalance());
        values.put("nickName", accountDetail.getNickName());
        return values;
    }

    /**
     * Each of the four lists is optional and skipped when null. They are written in the order
     * bank, card-only, wallet, cash, so if two lists hold the same accountId the later one's row
     * wins under the replace rule. No transaction wraps these inserts, so each row is committed on
     * its own.
     */
    public final void insertAccounts(AccountData accountData){
        if (accountData.getBANKACCOUNT() != null) {
            for (AccountDetail accountDetail : accountData.getBANKACCOUNT()) {
                // Only accounts with isInactive equal to 0 are written; any other value leaves the
                // account out, and a row stored for it earlier is not removed here.
                if(accountDetail.isInactive == 0) {
                    database.insertWithOnConflict("accountDetail", null, accountDetailToValues(accountDetail), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        }
        if (accountData.getCARDONLY() != null) {
            for (AccountDetail accountDetail : accountData.getCARDONLY()) {
                if (accountDetail.isInactive == 0) {
                    database.insertWithOnConflict("accountDetail", null, accountDetailToValues(accountDetail), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        }
        if (accountData.getWalletAccount()!= null){
            for (AccountDetail accountDetail : accountData.getWalletAccount()){
                if(accountDetail.isInactive == 0) {
                    database.insertWithOnConflict("accountDetail", null, accountDetailToValues(accountDetail), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        }
        if (accountData.getCASH() != null) {
            // cash accounts are stored regardless of their inactive flag
            for (AccountDetail accountDetail : accountData.getCASH()){
                database.insertWithOnConflict("accountDetail",null,accountDetailToValues(accountDetail), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

    }

    public final boolean hasNoNonCashAccounts(){
        // A row whose accountType is NULL fails the != comparison in SQL and is not counted. Only
        // rows with a type that is neither null nor CASH stop this method from returning true.
        String query = "SELECT count(*)AS count FROM accountDetail where accountType !='CASH' ";
        Cursor cursor = query(query);
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex("count"));
        cursor.close();
        // True means no such rows were found, an empty table included.
        if (count <= 0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reads the row at the cursor's current position; the caller moves and closes the cursor. _id
     * is not read, and currentBalance comes back as the stored text.
     */
    public final AccountDetail cursorToAccountDetail(Cursor cursor) {
        AccountDetail detail = new AccountDetail();
        detail.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
        detail.setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
        detail.setCardNo(cursor.getString(cursor.getColumnIndex("cardNo")));
        detail.setAccountNumber(cursor.getString(cursor.getColumnIndex("accountNumber")));
        detail.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
        detail.setCardIssuer(cursor.getString(cursor.getColumnIndex("cardIssuer")));
        detail.setCashLimit(cursor.getString(cursor.getColumnIndex("cashLimit")));
        detail.setCreditLimit(cursor.getString(cursor.getColumnIndex("creditLimit")));
        detail.setAccountType(cursor.getString(cursor.getColumnIndex("accountType")));
        detail.setMerchantId(cursor.getString(cursor.getColumnIndex("merchantId")));
        detail.setCurrentBalance(cursor.getString(cursor.getColumnIndex("currentBalance")));
        detail.setUpdatedOn(cursor.getString(cursor.getColumnIndex("updatedOn")));
        detail.setCardType(cursor.getString(cursor.getColumnIndex("cardType")));
        detail.setShortName(cursor.getString(cursor.getColumnIndex("shortName")));
        detail.setOwnerType(cursor.getString(cursor.getColumnIndex("ownerType")));
        detail.setMerchantString(cursor.getString(cursor.getColumnIndex("merchantString")));
        detail.setMinimumBalance(cursor.getString(cursor.getColumnIndex("minBalance")));
        detail.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
        return detail;
    }
}
