/*
 * Reads and writes the transaction_detail table of parsed money transactions and runs the summary
 * queries behind dashboard and budget figures. Writes come in through insertTransactions (bulk
 * upsert), updateTransaction (keyed by transactionId), deleteByColumn and deleteAll. The insert
 * and update paths derive createdDate and createdTime from createdOn, and most date-window queries
 * filter on createdDate. Reads build SQL text, run it with rawQuery from BaseDao, then either read
 * one aggregate or map rows with cursorToTransactions, and hand the cursor to closeCursor. Month
 * windows come from monthModifier, which turns a signed count into an SQLite date modifier.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CashInOutModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CategoryGroupDetails;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.TopSpendingCategoryModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import util.DateUtils;

public final class TransactionDao extends BaseDao {

    /**
     * Used for the string-resource lookup in the type-normalising paths and by deleteAll, which
     * gets its own writable database from it.
     */
    public Context context;

    /**
     * Writes createdDate as yyyy-MM-dd, the same text form SQLite date() returns, so comparisons
     * such as createdDate >= date('now', ...) order correctly as strings.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Writes createdTime as 24-hour time.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /**
     * SQL fragment that makes both Spend and WITHDRAWAL rows count as outgoing money.
     */
    public String spendFilter = "transactionType IN ('Spend','WITHDRAWAL')";

    public TransactionDao(Context application) {
        super(application);
        context = application;
    }

    /**
     * Returns the amount of the newest Salary row whose createdDate is after day 1 of the month
     * two months back, or 0.0 when none exists. Example: in month M the window starts after day 1
     * of month M-2; the strict > leaves that first day out.
     */
    public final Double getLastSalary() {
        Double lastSalaryAmount = 0.0;
        String salaryLastQuery = "select amount " +
                " from transaction_detail where categoryName = 'Salary' and createdDate" +
                " > date('now','start of month','-2 month','localtime') order by createdDate desc limit 1";
        Cursor cursor = rawQuery(salaryLastQuery);
        if (cursor != null && cursor.moveToFirst()) {
            lastSalaryAmount = cursor.getDouble(cursor.getColumnIndex("amount"));
        }
        closeCursor(cursor);
        return lastSalaryAmount;
    }

    /**
     * Sums Income of the last month and returns its tier label, not the amount. The self-join
     * looks, for each credit, for a 'Bank Transfer' row with the same amount and createdDate in
     * another account; keeping only DEBIT._id IS NULL drops credits that mirror such a transfer.
     * Example: 5000 Income on account A and a 5000 Bank Transfer on account B the same day leave
     * that 5000 out.
     */
    public final String getTotalIncome() {
        String query = "SELECT sum(CREDIT.amount) as total_income\n"
                + "FROM transaction_detail AS CREDIT " +
                " left JOIN transaction_detail AS DEBIT " +
                "\nON DEBIT.amount = CREDIT.amount \n" +
                "AND DEBIT.categoryGroupName = 'Bank Transfer' AND" +
                " CREDIT.transactionType='Income' \nand DEBIT.createdDate=CREDIT.createdDate \n" +
                "AND DEBIT.accountId<>CREDIT.accountId\nWHERE CREDIT.transactionType IN ('Income')\nAND DEBIT._id IS NULL " +
                "and CREDIT.createdDate between date('now','-1 month','localtime') and date('now','localtime')";

        Double totalAmount = 0.0;
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            totalAmount = cursor.getDouble(cursor.getColumnIndex("total_income"));
        }
        closeCursor(cursor);
        return getTierForAmount(totalAmount);
    }

    /**
     * Bulk upsert in one transaction. CONFLICT_REPLACE swaps a colliding row for the new one
     * wholesale. An unparseable createdOn only leaves out that row's createdDate and createdTime,
     * as in toContentValues. Any other exception skips setTransactionSuccessful, so endTransaction
     * rolls back the whole batch. The exception is only printed.
     */
    public final void insertTransactions(TransactionModel.TransactionData[] transactionData) {
        database.beginTransaction();
        try {
            // One ContentValues is reused for every row and cleared after each insert, so columns
            // left out for one transaction (createdDate, isReversed) never carry over from the
            // previous one.
            ContentValues values = new ContentValues();
            for (TransactionModel.TransactionData transaction : transactionData) {
                values.put("merchantId", transaction.getMerchantId());
                values.put("categoryGroupName", transaction.getCategoryGroupName());
                values.put("amount", transaction.getAmount());
                values.put("smsText", transaction.getSmsText());
                values.put("categoryName", transaction.getCategoryName());
                values.put("createdOn", transaction.getCreatedOn());
                values.put("categoryId", transaction.getCategoryId());
                values.put("transactionId", transaction.getTransactionId());
                values.put("merchantName", transaction.getMerchantName());
                values.put("accountId", transaction.getAccountId());
                values.put("categoryGroupId", transaction.getCategoryGroupId());
                String trnxType = transaction.getTransactionType();
                // Types equal, ignoring case, to a string resource are stored upper-cased; others
                // are stored as given. A null type throws here, which skips
                // setTransactionSuccessful and rolls back the batch.
                if (transaction.getTransactionType().equalsIgnoreCase(context.getString(2131888851))) {
                    trnxType = trnxType.toUpperCase();
                }
                values.put("transactionType", trnxType);
                values.put("assetId", transaction.getAssetId());
                values.put("assetPath", transaction.getAssetPath());
                values.put("selfDirected", transaction.isSelfDirected());
                values.put("updatedOn", transaction.getUpdatedOn());
                values.put("createdOn", transaction.getCreatedOn());
                try {
                    // The pattern comes from DateUtils.getDateFormat, given createdOn and
                    // yyyy/MM/dd HH:mm:ss; the parsed instant is then written out twice, its day
                    // part with dateFormat and its clock part with timeFormat.
                    SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.getDateFormat(transaction.getCreatedOn(), "yyyy/MM/dd HH:mm:ss"), Locale.ENGLISH);

                    values.put("createdDate", dateFormat.format(sdf.parse(transaction.getCreatedOn())));
                    values.put("createdTime", timeFormat.format(sdf.parse(transaction.getCreatedOn())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Flags are stored as 1 or 0; the Boolean for selfDirected is also bound as an
                // integer, which is why cursorToTransactions reads these columns with getInt.
                values.put("ignoreTransaction", transaction.isIgnoreTransaction() ? 1 : 0);
                // isReversed is set only for an incoming direction; otherwise the column is left
                // out, so under CONFLICT_REPLACE the new row gets that column's default.
                if (!TextUtils.isEmpty(transaction.getTrnxDirection())) {
                    if (transaction.getTrnxDirection().equalsIgnoreCase("incoming")) {
                        values.put("isReversed", 1);
                    }
                }
                database.insertWithOnConflict("transaction_detail", null,
                        values, SQLiteDatabase.CONFLICT_REPLACE);
                values.clear();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns true unless COUNT(*) reads a nonzero value; a null cursor or any exception also
     * reports true.
     */
    public final boolean isEmpty() {
        boolean isEmpty = true;
        Cursor c = null;
        try {
            c = rawQuery("SELECT COUNT(*) FROM transaction_detail");
            if (c != null) {
                if (c.moveToFirst() && c.getInt(0) != 0) {
                    isEmpty = false;
                }
                c.close();
            }
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            e.printStackTrace();
        }
        return isEmpty;
    }

    /**
     * Clears the table through a writable database from MoneyTrackerDbHelper instead of the
     * inherited database field; errors are printed and swallowed.
     */
    public final void deleteAll() {
        try {
            SQLiteDatabase db = MoneyTrackerDbHelper.getInstance(context).getWritableDatabase();
            db.execSQL("DELETE FROM transaction_detail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The argument must be a TransactionModel.TransactionData or the cast throws
     * ClassCastException. Updates every row with the same transactionId and returns true if at
     * least one changed; isReversed keeps its stored value.
     */
    public final boolean updateTransaction(Object object) {
        TransactionModel.TransactionData transactionData = (TransactionModel.TransactionData) object;
        return database.update("transaction_detail", toContentValues(transactionData),
                "transactionId = ? ", new String[]{transactionData.getTransactionId()}) > 0;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows, so callers must
     * check for null. The cursor is passed to closeCursor afterwards and should not be used by the
     * caller again.
     */
    public final ArrayList<TransactionModel.TransactionData> cursorToTransactions(Cursor cursor) {
        ArrayList<TransactionModel.TransactionData> transactions = null;
        if (cursor != null && cursor.moveToFirst()) {
            transactions = new ArrayList<>();
            do {
                TransactionModel.TransactionData transaction = new TransactionModel.TransactionData();
                transaction.setMerchantId(cursor.getString(cursor.getColumnIndex("merchantId")));
                transaction.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                transaction.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
                transaction.setSmsText(cursor.getString(cursor.getColumnIndex("smsText")));
                transaction.setCategoryName(cursor.getString(cursor.getColumnIndex("categoryName")));
                transaction.setCreatedOn(cursor.getString(cursor.getColumnIndex("createdOn")));
                transaction.setTransactionType(cursor.getString(cursor.getColumnIndex("transactionType")));
                transaction.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryId")));
                transaction.setTransactionId(cursor.getString(cursor.getColumnIndex("transactionId")));
                transaction.setMerchantName(cursor.getString(cursor.getColumnIndex("merchantName")));
                transaction.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
                transaction.setCategoryGroupId(cursor.getString(cursor.getColumnIndex("categoryGroupId")));
                transaction.setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
                transaction.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
                // Integer flag columns become booleans: any nonzero value counts as true.
                transaction.setSelfDirected(cursor.getInt(cursor.getColumnIndex("selfDirected")) != 0);
                transaction.setUpdatedOn(cursor.getString(cursor.getColumnIndex("updatedOn")));
                transaction.setIgnoreTransaction(cursor.getInt(cursor.getColumnIndex("ignoreTransaction")) != 0);
                transaction.setReversalTrnx(cursor.getInt(cursor.getColumnIndex("isReversed")) != 0);
                try {
                    // CreditFound exists only in queries that compute it; for a SELECT * cursor
                    // getColumnIndex gives -1, and either the read fails or the value is not 1,
                    // both leaving isAccountToAccount false.
                    transaction.isAccountToAccount = cursor.getInt(cursor.getColumnIndex("CreditFound")) == 1;
                } catch (Exception e) {
                    transaction.isAccountToAccount = false;
                }

                transactions.add(transaction);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return transactions;
    }

    /**
     * Same mapping as insertTransactions: a createdOn parse failure only leaves out createdDate
     * and createdTime. On update those columns then keep their stored values.
     * isReversed is never written here.
     */
    public final ContentValues toContentValues(TransactionModel.TransactionData transaction) {
        ContentValues values = new ContentValues();
        values.put("merchantId", transaction.getMerchantId());
        values.put("categoryGroupName", transaction.getCategoryGroupName());
        values.put("amount", transaction.getAmount());
        values.put("smsText", transaction.getSmsText());
        values.put("categoryName", transaction.getCategoryName());
        values.put("createdOn", transaction.getCreatedOn());
        values.put("categoryId", transaction.getCategoryId());
        values.put("transactionId", transaction.getTransactionId());
        values.put("merchantName", transaction.getMerchantName());
        values.put("accountId", transaction.getAccountId());
        values.put("categoryGroupId", transaction.getCategoryGroupId());
        String trnxType = transaction.getTransactionType();
        if (transaction.getTransactionType().equalsIgnoreCase(context.getString(2131888851))) {
            trnxType = trnxType.toUpperCase();
        }
        values.put("transactionType", trnxType);
        values.put("assetId", transaction.getAssetId());
        values.put("assetPath", transaction.getAssetPath());
        values.put("ignoreTransaction", transaction.isIgnoreTransaction() ? 1 : 0);
        values.put("selfDirected", transaction.isSelfDirected());
        values.put("updatedOn", transaction.getUpdatedOn());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.getDateFormat(transaction.getCreatedOn(), "yyyy/MM/dd HH:mm:ss"), Locale.ENGLISH);
            values.put("createdDate", dateFormat.format(sdf.parse(transaction.getCreatedOn())));
            values.put("createdTime", timeFormat.format(sdf.parse(transaction.getCreatedOn())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }



    /**
     * Returns true when at least one row with columnName equal to value was deleted. columnName
     * goes into the WHERE text as written and only value is bound as a ? argument, so columnName
     * must be a real column name; a null value becomes the text null.
     */
    public final boolean deleteByColumn(String columnName, String value) {
        try {
            // Reopens the inherited connection first if it was closed, so a delete after close
            // still runs.
            if (!isOpen()) {
                reopenWritable();
            }
            String where = columnName + " = ?";
            return database.delete("transaction_detail", where, new String[]{String.valueOf(value)}) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists Spend and WITHDRAWAL rows where colName equals colValue, newest createdOn first, or
     * null when none match; colValue is quoted with sqlEscapeString while colName is spliced in as
     * written.
     */
    public final ArrayList<TransactionModel.TransactionData> getTransactionsByColumn(String colName, String colValue) {
        String query = "SELECT * FROM transaction_detail WHERE "
                + colName + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(colValue)) + " AND " + spendFilter + " ORDER BY createdOn desc";
        Cursor cursor = rawQuery(query);
        return cursorToTransactions(cursor);
    }

    /**
     * Combines column equality, a type IN list built by toInList, createdDate on or after the
     * month start shifted by monthFilter, and selfDirected = 0; ignored rows are excluded unless
     * showIgnored is true. Example: monthFilter -1 with Spend,WITHDRAWAL gives transactionType IN
     * ('Spend','WITHDRAWAL') AND createdDate >= date('now', 'start of month','-1 month'), covering
     * last month and this one.
     */
    public final ArrayList<TransactionModel.TransactionData> getFilteredTransactions(String columnName, String columnValue, String monthFilter, String transactionTypeFilter, boolean showIgnored) {

        String querySelection = "SELECT * FROM transaction_detail WHERE "
                + columnName + " =" + DatabaseUtils.sqlEscapeString(String.valueOf(columnValue)) + " AND "
                + "transactionType IN (" + toInList(transactionTypeFilter) + ")"
                + " AND createdDate >= " + "date('now', 'start of month',"
                + monthModifier(monthFilter) + ")"
                + " AND selfDirected = 0";

        if (!showIgnored) {
            querySelection += " AND ignoreTransaction = 0";
        }

        querySelection += " ORDER BY createdOn desc";

        return cursorToTransactions(rawQuery(querySelection));
    }

    /**
     * Sums Spend rows of one account with createdOn from fromDate up to but not including toDate;
     * the bounds compare as text, so they must use createdOn's format. LIKE without wildcards
     * matches Spend in any ASCII case. Returns the SUM text, null when no row matches.
     */
    public final String getSpendTotal(String fromDate, String toDate, String accountId) {
        String query = "select sum(amount) as total from transaction_detail where " +
                "createdOn >= %s and createdOn < %s and  transactionType like %s and " +
                "accountId = %s and selfDirected = 0";

        String formattedQuery = String.format(query,
                DatabaseUtils.sqlEscapeString(String.valueOf(fromDate)),
                DatabaseUtils.sqlEscapeString(String.valueOf(toDate)),
                DatabaseUtils.sqlEscapeString("Spend"),
                DatabaseUtils.sqlEscapeString(String.valueOf(accountId)));
        Cursor cursor = rawQuery(formattedQuery);
        String total = "";
        if (cursor != null && cursor.moveToFirst()) {
            total = cursor.getString(cursor.getColumnIndex("total"));
        }
        closeCursor(cursor);
        return total;
    }

    /**
     * Same half-open createdOn window as getSpendTotal, for WITHDRAWAL rows of all accounts; null
     * when nothing matches.
     */
    public final String getWithdrawalTotal(String fromDate, String toDate) {
        String query = "select sum(amount) as total from transaction_detail where " +
                "createdOn >= %s and createdOn < %s and  transactionType like  %s and selfDirected = 0";

        String formattedQuery = String.format(query,
                DatabaseUtils.sqlEscapeString(String.valueOf(fromDate)),
                DatabaseUtils.sqlEscapeString(String.valueOf(toDate)),
                DatabaseUtils.sqlEscapeString("WITHDRAWAL"));
        Cursor cursor = rawQuery(formattedQuery);
        String total = "";
        if (cursor != null && cursor.moveToFirst()) {
            total = cursor.getString(cursor.getColumnIndex("total"));
        }
        closeCursor(cursor);
        return total;
    }

    /**
     * Picks the largest of Shopping, Automobile and Entertainment by amount over the last 90 days
     * and maps it to 4, 5 or 6; returns 0 when none has rows or the top sum reads as 0. Example:
     * sums of 300, 900 and 0 give Automobile and code 5.
     */
    public final int getTopSpendingCategoryCode() {
        int code = 0;
        String query = "select sum(amount) as sumAmount,categoryGroupName from transaction_detail where " +
                "createdDate >=  date('now','-90 day','localtime') and " +
                "categoryGroupName in ('Shopping','Automobile','Entertainment')" +
                " and selfDirected = 0 group by categoryGroupName order by sumAmount desc limit 1";
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            String sumAmount = cursor.getString(cursor.getColumnIndex("sumAmount"));
            if (sumAmount != null && !sumAmount.isEmpty() && !sumAmount.equalsIgnoreCase("0")) {
                String category = cursor.getString(cursor.getColumnIndex("categoryGroupName"));
                switch (category) {
                    case "Shopping":
                        code = 4;
                        break;
                    case "Automobile":
                        code = 5;
                        break;
                    case "Entertainment":
                        code = 6;
                        break;
                }
            }
        }
        closeCursor(cursor);
        return code;
    }

    /**
     * True when Income summed over the last 30 days is at least 25000; a missing or zero sum
     * leaves false. Example: 12000 + 13000 = 25000 qualifies, 24999 does not.
     */
    public final boolean hasHighIncome() {
        boolean hasHighIncome = false;
        String query = "select sum(amount) as sumAmount from transaction_detail where " +
                "createdDate >=  date('now','-30 day','localtime') and transactionType like 'Income' and selfDirected = 0";
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            String sumAmount = cursor.getString(cursor.getColumnIndex("sumAmount"));
            if (sumAmount != null && !sumAmount.isEmpty() && !sumAmount.equalsIgnoreCase("0")) {
                double amount = Double.parseDouble(sumAmount);
                if (amount >= 25000)
                    hasHighIncome = true;
            }
        }
        closeCursor(cursor);
        return hasHighIncome;
    }

    /**
     * Groups spend of the whole previous calendar month by category group, largest first, and adds
     * the group totals into the model total. BETWEEN runs from day 1 to the last day of last
     * month, both included. assetPath is not aggregated, so SQLite takes it from one row of each
     * group.
     */
    public final CashInOutModel getCashInOutLastMonth() {
        String query = "SELECT  sum(amount) as total,categoryGroupName, assetPath " +
                " FROM transaction_detail " +
                " WHERE  createdDate" +
                " between date('now','start of month','-1 month') and date('now','start of month','-1 day') " +
                " and transactionType IN ('Spend','WITHDRAWAL') " +
                " and selfDirected = 0 and ignoreTransaction = 0 " +
                " group by categoryGroupName order by total desc";


        Cursor cursor = rawQuery(query);
        CashInOutModel cashInOutModel = new CashInOutModel();
        double total = 0.0;
        ArrayList<CategoryGroupDetails> dataList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CategoryGroupDetails categoryGroupDetails = new CategoryGroupDetails();
                categoryGroupDetails.setAmount(cursor.getDouble(cursor.getColumnIndex("total")));
                categoryGroupDetails.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
                categoryGroupDetails.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                total = total + cursor.getDouble(cursor.getColumnIndex("total"));
                dataList.add(categoryGroupDetails);
            } while (cursor.moveToNext());

        }
        cashInOutModel.setCategoryWiseData(dataList);
        cashInOutModel.setTotal(total);
        closeCursor(cursor);
        return cashInOutModel;
    }

    /**
     * Returns the earliest createdOn among WITHDRAWAL or Spend rows parsed as yyyy/MM/dd HH:mm:ss,
     * or null when no row exists (min is NULL and parse throws NullPointerException) or the text
     * has another form. min compares text, so it finds the earliest instant only if createdOn
     * strings sort in time order.
     */
    public final Date getFirstTransactionDate() {
        Date date = null;
        String query = String.format("select  min(createdOn) as minDate " +
                "from transaction_detail " +
                "where transactionType like '%s' or transactionType like  '%s'", "WITHDRAWAL", "Spend");
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            String dateString = cursor.getString(cursor.getColumnIndex("minDate"));
            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            try {
                closeCursor(cursor);
                date = formatter.parse(dateString);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return date;

    }

    /**
     * Raw SUM text of Spend rows dated in the last 30 days, null when none match; withdrawals are
     * not counted here, unlike getSpendTier.
     */
    public final String getSpendLast30Days() {
        String query = "select sum(amount) as total from transaction_detail WHERE  " +
                "createdDate >=  date('now','-30 day','localtime') and transactionType like 'Spend' and selfDirected = 0";
        Cursor cursor = rawQuery(query);
        String total = "";
        if (cursor != null && cursor.moveToFirst()) {
            total = cursor.getString(cursor.getColumnIndex("total"));
        }
        closeCursor(cursor);
        return total;
    }

    /**
     * Sums spend and withdrawals of the last 30 days and maps the total to a tier label. A NULL
     * sum makes parseDouble throw; that is ignored, leaving 0.0 and so the lowest tier.
     */
    public final String getSpendTier() {
        String query = "select sum(amount) as total from transaction_detail WHERE  " +
                "createdDate >=  date('now','-30 day','localtime') and transactionType IN ('Spend','WITHDRAWAL') and selfDirected = 0";
        Cursor cursor = rawQuery(query);
        Double totalSpend = 0.0;
        if (cursor != null && cursor.moveToFirst()) {
            try {
                totalSpend = Double.parseDouble(cursor.getString(cursor.getColumnIndex("total")));
            } catch (Exception ignored) {

            }
        }
        closeCursor(cursor);
        return getTierForAmount(totalSpend);
    }

    /**
     * Each else-if tests an inclusive upper bound, so 18000 is still Silver and 18000.01 is Gold.
     * Example: 30000 fails every test up to 25000 and lands in Prime Copper. A null amount throws
     * on unboxing; NaN fails every comparison and keeps N/A.
     */
    public final String getTierForAmount(Double amount) {
        String tier = "N/A";
        if (amount < 1000) {
            tier = "Subprime Copper_v1";
        } else if (amount <= 18000) {
            tier = "Subprime Silver_v1";
        } else if (amount <= 21000) {
            tier = "Subprime Gold_v1";
        } else if (amount <= 25000) {
            tier = "Subprime Platinum_v1";
        } else if (amount <= 33000) {
            tier = "Prime Copper_v1";
        } else if (amount <= 42000) {
            tier = "Prime Silver_v1";
        } else if (amount <= 83000) {
            tier = "Prime Gold_v1";
        } else if (amount > 83000) {
            tier = "Prime Platinum_v1";
        }
        return tier;
    }


    /**
     * True when the named group's amount over the last 90 days sums to a nonzero value. The name
     * is matched with LIKE, so % and _ in it act as wildcards and ASCII case is ignored.
     */
    public final boolean hasCategorySpend(String category) {
        boolean haveCategorySpend = false;
        String query = "select sum(amount) as sumAmount from transaction_detail where " +
                "createdDate >=  date('now','-90 day','localtime') and categoryGroupName like "
                + DatabaseUtils.sqlEscapeString(String.valueOf(category)) + " and selfDirected = 0";
        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            String sumAmount = cursor.getString(cursor.getColumnIndex("sumAmount"));
            if (sumAmount != null && !sumAmount.isEmpty() && !sumAmount.equalsIgnoreCase("0")) {
                haveCategorySpend = true;
            }
        }
        closeCursor(cursor);
        return haveCategorySpend;

    }

    /**
     * Like getCashInOutLastMonth but the window is open-ended: from the month start shifted by
     * month up to now. Example: month -2 covers the two previous months and the current one. No
     * localtime modifier is given, so the start is worked out in UTC.
     */
    public final CashInOutModel getCashInOutByMonth(String month) {
        String query = "SELECT  sum(amount) as total,categoryGroupName, assetPath " +
                "FROM transaction_detail " +
                "WHERE createdDate >= date('now', 'start of month'," + monthModifier(month) + ") " +
                " and " + spendFilter +
                " and selfDirected = 0 " +
                "and ignoreTransaction = 0 " +
                "group by categoryGroupName order by total desc";


        Cursor cursor = rawQuery(query);
        CashInOutModel cashInOutModel = new CashInOutModel();
        double total = 0.0;
        ArrayList<CategoryGroupDetails> dataList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CategoryGroupDetails categoryGroupDetails = new CategoryGroupDetails();
                categoryGroupDetails.setAmount(cursor.getDouble(cursor.getColumnIndex("total")));
                categoryGroupDetails.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
                categoryGroupDetails.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                total = total + cursor.getDouble(cursor.getColumnIndex("total"));
                dataList.add(categoryGroupDetails);
            } while (cursor.moveToNext());

        }
        cashInOutModel.setCategoryWiseData(dataList);
        cashInOutModel.setTotal(total);
        closeCursor(cursor);
        return cashInOutModel;
    }

    /**
     * Appends up to five groups to categoryData without clearing it. LIMIT applies before NULL
     * groups are skipped, so fewer than five may be added.
     */
    public final void loadTopSpendingCategories(ArrayList<TopSpendingCategoryModel> categoryData, String month) {

        String query = "SELECT  categoryGroupName, sum(amount)as total " +
                "FROM transaction_detail where transactionType IN " +
                "('Spend','WITHDRAWAL') and " +
                " selfDirected = 0 " +
                "and ignoreTransaction = 0 " +
                "and createdDate >= date('now','start of month'," + monthModifier(month) + ",'localtime') " +
                "group by categoryGroupName order by total desc limit 5";

        Cursor cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // continue in a do-while jumps to the moveToNext test, so the cursor still moves
                // past the skipped row.
                if (cursor.isNull(cursor.getColumnIndex("categoryGroupName"))) {
                    continue;
                }
                TopSpendingCategoryModel categoryData1 = new TopSpendingCategoryModel();
                categoryData1.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                categoryData1.setAmount(cursor.getDouble(cursor.getColumnIndex("total")));
                categoryData.add(categoryData1);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);


    }

    /**
     * Same as loadTopSpendingCategories but for the previous calendar month in local time and with
     * no row limit. The alias Total is read back as Total; ORDER BY total still resolves because
     * SQLite names ignore case.
     */
    public final void loadLastMonthTopSpending(ArrayList<TopSpendingCategoryModel> categoryData) {
        Cursor cursor;
        String query = "";
        query = "Select categoryGroupName, sum(amount) As Total "
                + "from transaction_detail where  selfDirected = 0 "
                + "and ignoreTransaction = 0 and transactionType IN ('Spend','WITHDRAWAL') "
                + "and "
                + "createdDate between date('now','start of month','-1 month','localtime') "
                + "and date('now','start of month','-1 day','localtime')"
                + " group by categoryGroupName order by total desc";

        cursor = rawQuery(query);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                if (cursor.isNull(cursor.getColumnIndex("categoryGroupName"))) {
                    continue;
                }
                TopSpendingCategoryModel categoryData1 = new TopSpendingCategoryModel();
                categoryData1.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                categoryData1.setAmount(cursor.getDouble(cursor.getColumnIndex("Total")));
                categoryData.add(categoryData1);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);

    }

    /**
     * Reads column 0 of the single aggregate row: spend from the local month start shifted by
     * month up to now, 0.0 when the cursor has no row.
     */
    public final double getSpendTotalForMonth(String month) {
        double totalSpend = 0.0;
        Cursor cursor;
        String query = "";
        query = "Select sum(amount) As Total "
                + "from transaction_detail where  selfDirected = 0 "
                + "and ignoreTransaction = 0 and transactionType IN ('Spend','WITHDRAWAL') "
                + "and "
                + "createdDate >= date('now','start of month'," + monthModifier(month) + ",'localtime')";
        cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            totalSpend = cursor.getDouble(0);
        }
        closeCursor(cursor);
        return totalSpend;
    }

    /**
     * Counts Income and extra rows only when their account is in accountDetail with a cardType
     * other than CC; the inner join drops rows with no matching account, and a NULL cardType also
     * fails != 'CC'.
     */
    public final double getIncomeTotalForMonth(String month) {
        double totalIncome = 0.0;
        Cursor cursor;
        String query =
                "Select sum(transaction_detail.amount) As Total "
                        + "from transaction_detail inner join accountDetail on accountDetail.accountId=transaction_detail.accountId "
                        + " where  selfDirected = 0"
                        + " and ignoreTransaction = 0 and transactionType IN ( 'Income','extra')"
                        + " and createdDate"
                        + " >= date('now','start of month'," + monthModifier(month) + ") and transaction_detail.accountId is not null " +
                " and accountDetail.cardType != 'CC'";
        cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            totalIncome = cursor.getDouble(0);
        }
        closeCursor(cursor);
        return totalIncome;
    }


    /**
     * GROUP BY DEBIT._id keeps one row per debit even when several Income rows match it, so no
     * debit is summed twice. CreditFound is 1 when a same-day, same-amount Income row exists in
     * another account for a 'Bank Transfer' debit. The outer SUM adds only debits whose CreditFound is 0.
     */
    public final double getSpendExcludingTransfers(String month) {
        double totalAmount = 0.0;
        Cursor cursor;
        // Example: a 2000 Bank Transfer debit from account A and a 2000 Income on account B the
        // same day give CreditFound 1, so that 2000 is left out; a 2000 Shopping debit never
        // matches the join and is always counted.
        String query = " SELECT sum(amount) As Total FROM( SELECT DEBIT.*,\n" +
                "CASE WHEN CREDIT._id  IS NULL THEN 0 ELSE 1 END AS 'CreditFound'\n" +
                "FROM transaction_detail AS DEBIT\n" +
                "LEFT JOIN transaction_detail AS CREDIT\n" +
                "ON DEBIT.amount = CREDIT.amount\n" +
                "AND DEBIT.categoryGroupName = 'Bank Transfer'\n" +
                "AND CREDIT.transactionType = 'Income' AND DEBIT.createdDate = CREDIT.createdDate\n" +
                "AND DEBIT.accountId <> CREDIT.accountId\n" +
                "WHERE DEBIT.transactionType IN ( 'Spend','WITHDRAWAL') \n" +
                "AND DEBIT.selfDirected = 0\n" +
                "AND DEBIT.createdDate >= date('now','start of month'," + monthModifier(month) + ")\n" +
                "AND DEBIT.ignoreTransaction = 0\n" +
                "GROUP BY DEBIT._id ORDER BY createdOn DESC) WHERE CreditFound = 0";

        cursor = rawQuery(query);
        if (cursor != null && cursor.moveToFirst()) {
            totalAmount = cursor.getDouble(0);
        }
        closeCursor(cursor);
        return totalAmount;
    }

    /**
     * Turns a signed count into a quoted SQLite modifier: -1 becomes '-1 month'. A non-numeric
     * value gives a modifier SQLite rejects, so date() returns NULL and the >= filter matches no
     * rows.
     */
    private static String monthModifier(String month) {
        return DatabaseUtils.sqlEscapeString(month + " month");
    }

    /**
     * Splits on commas, strips one pair of surrounding single quotes and turns doubled quotes back
     * into single ones, then re-quotes each item. Example: 'Spend', WITHDRAWAL becomes
     * 'Spend','WITHDRAWAL'. A null filter becomes the single item 'null'.
     */
    private static String toInList(String filter) {
        StringBuilder sb = new StringBuilder();
        for (String item : String.valueOf(filter).split(",")) {
            String value = item.trim();
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1).replace("''", "'");
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(DatabaseUtils.sqlEscapeString(value));
        }
        return sb.toString();
    }


    /** Own spends of the last three months, summed (the budget screen suggests a third of it a month). */
    public final double getAvgBudget() {
        // The window starts three months before today in local time, not at a month start.
        Cursor cursor = rawQuery("select sum(amount) from transaction_detail where createdDate >= date('now','-3 month','localtime') and "
                + spendFilter + " and selfDirected = 0 and ignoreTransaction = 0");
        double total = 0;
        if (cursor != null && cursor.moveToFirst()) {
            total = cursor.getDouble(0);
        }
        closeCursor(cursor);
        return total;
    }

    /** The five spend categories of the last three months with their monthly average, largest first. */
    public final ArrayList<com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel.Categories> getTopCategories() {
        // categoryGroupId is not grouped on, so each row carries the id from one of that group's
        // rows.
        Cursor cursor = rawQuery("select categoryGroupName, categoryGroupId, sum(amount) as total from transaction_detail where createdDate >= "
                + "date('now','-3 month','localtime') and " + spendFilter + " and selfDirected = 0 and ignoreTransaction = 0 and "
                + "categoryGroupName is not null group by categoryGroupName order by total desc limit 5");
        ArrayList<com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel.Categories> categories = new ArrayList<>();
        if (cursor != null) {
            // moveToNext from the start position before the first row visits every row, so no
            // moveToFirst is needed.
            while (cursor.moveToNext()) {
                com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel.Categories category =
                        new com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel.Categories();
                category.setCategoryGroupName(cursor.getString(0));
                category.setCategoryGroupId(cursor.getString(1));
                // Divides the three-month total by 3 and rounds to whole units: 1000 gives 333.0
                // and 1001.5 gives 334.0.
                category.setAmount((double) Math.round(cursor.getDouble(2) / 3));
                categories.add(category);
            }
        }
        closeCursor(cursor);
        return categories;
    }
}
