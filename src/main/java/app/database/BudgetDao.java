/*
 * Stores budgets in the budget table and, through the BudgetCategoryDao it creates, their category
 * rows. Dates arrive as yyyy/MM/dd HH:mm:ss text and are saved as yyyy-MM-dd so SQLite's strftime
 * can read them in getCurrentBudgetId; getBudget turns them back into the arrival form.
 * insertBudget writes each budget and then its categories, replacing any row already stored under
 * the same budget_id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;
import util.DateUtils;

public final class BudgetDao extends DatabaseHolder {

    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS budget" +
                    " ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "budget_id TEXT not null unique," +
                    "start_date TEXT," +
                    "end_date TEXT," +
                    "budget_type TEXT," +
                    "total REAL," +
                    "is_active INTEGER DEFAULT 1, " +
                    "created_on TEXT," +
                    "updated_on TEXT " + ")";
    /**
     * Built from the same context in the constructor; getBudget and insertBudget go through it for
     * category rows.
     */
    public BudgetCategoryDao budgetCategoryDao;
    public final SQLiteDatabase db;

    public BudgetDao(Context context) {
        super(5);
        database = db = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
        budgetCategoryDao = new BudgetCategoryDao(context);
    }

    @Override
    public final void closeCursor(Cursor cursor){
        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }
    }

    public final ContentValues fillBudgetValues(ContentValues values, MonthlyBudgetModel model){
        // The input is parsed with the device's default locale, while the output uses English so
        // the stored text keeps a fixed yyyy-MM-dd form whatever the device setting.
        DateFormat inputDateFormat= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        DateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        values.put("budget_id", model.getBudgetId());
        try {
            // If created_on cannot be parsed, the exception is printed and the key is left out, so
            // the replaced row has no created_on and getCurrentBudgetId will not find it. A null
            // createdOn is not a ParseException and is not caught here.
            values.put("created_on", outputDateFormat.format(inputDateFormat.parse(model.getCreatedOn())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Start and end dates go through DateUtils with the same two patterns; what happens on bad
        // input is up to DateUtils.
        values.put("start_date", DateUtils.convertDate(model.getStartDate(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"));
        values.put("end_date", DateUtils.convertDate(model.getEndDate(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"));
        values.put("budget_type", model.getBudgetType());
        values.put("total", model.getTotal());
        values.put("is_active", model.getIsActive());
        // updated_on is stored as given, unlike the three converted dates.
        values.put("updated_on", model.getUpdatedOn());
        return values;
    }

    public final String getCurrentBudgetId(){
        String budgetId = null;
        // Matches budgets whose created_on falls in the current month and year of the device's
        // local time. The loop keeps overwriting budgetId, so with several matches the last row in
        // cursor order wins, and with none the result stays null.
        Cursor cursor = db.rawQuery("Select budget_id from budget"
                + " where strftime('%m',created_on) = strftime('%m',date('now','localtime')) and strftime('%Y',created_on) = strftime('%Y',date('now','localtime'))", null);
        if(cursor!=null && cursor.moveToFirst()){
            do{
                budgetId = cursor.getString(cursor.getColumnIndex("budget_id"));
            }while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return budgetId;
    }

    /** True while no budget is stored. */
    public final boolean isBudgetEmpty() {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM budget", null);
        boolean empty = true;
        if (cursor != null && cursor.moveToFirst()) {
            // COUNT(*) always yields one row, so the true default only stands when the cursor is
            // null.
            empty = cursor.getInt(0) == 0;
        }
        closeCursor(cursor);
        return empty;
    }

    /**
     * The stored budget with this id and its categories; null when there is none. Its dates come back
     * as yyyy/MM/dd HH:mm:ss, the form fillBudgetValues reads when the budget is saved again.
     */
    public final MonthlyBudgetModel getBudget(String budgetId) {
        Cursor cursor = db.query("budget", null, "budget_id = ?", new String[]{budgetId}, null, null, null);
        MonthlyBudgetModel model = null;
        if (cursor != null && cursor.moveToFirst()) {
            model = new MonthlyBudgetModel();
            model.setBudgetId(cursor.getString(cursor.getColumnIndex("budget_id")));
            model.setCreatedOn(DateUtils.convertDate(cursor.getString(cursor.getColumnIndex("created_on")), "yyyy-MM-dd", DateUtils.STORED_FORMAT));
            model.setStartDate(DateUtils.convertDate(cursor.getString(cursor.getColumnIndex("start_date")), "yyyy-MM-dd", DateUtils.STORED_FORMAT));
            model.setEndDate(DateUtils.convertDate(cursor.getString(cursor.getColumnIndex("end_date")), "yyyy-MM-dd", DateUtils.STORED_FORMAT));
            model.setBudgetType(cursor.getString(cursor.getColumnIndex("budget_type")));
            model.setTotal(cursor.getDouble(cursor.getColumnIndex("total")));
            // is_active is an INTEGER column read as a String, so a stored 1 comes back as the
            // text "1".
            model.setIsActive(cursor.getString(cursor.getColumnIndex("is_active")));
            model.setUpdatedOn(cursor.getString(cursor.getColumnIndex("updated_on")));
            ArrayList<MonthlyBudgetModel.Categories> categories = budgetCategoryDao.getCategories(budgetId);
            double categoriesTotal = 0;
            for (MonthlyBudgetModel.Categories category : categories) {
                // A null amount counts as zero, e.g. amounts 100.0, null and 50.5 give a total of
                // 150.5.
                categoriesTotal += category.getAmount() == null ? 0 : category.getAmount();
            }
            model.setCategories(categories);
            model.setAllCategoriesTotal(categoriesTotal);
        }
        closeCursor(cursor);
        return model;
    }

    /** Stores (or replaces) each budget with its categories. */
    public final void insertBudget(ArrayList<MonthlyBudgetModel> budgets) {
        for (MonthlyBudgetModel budget : budgets) {
            // A fresh ContentValues for each budget, so a created_on left out for one budget
            // cannot be carried over from the one before.
            db.insertWithOnConflict("budget", null, fillBudgetValues(new ContentValues(), budget), SQLiteDatabase.CONFLICT_REPLACE);
            // Without a category list only the budget row is written, and category rows stored
            // earlier for it stay as they are.
            if (budget.getCategories() != null) {
                budgetCategoryDao.insertCategories(budget);
            }
        }
    }
}
