/*
 * Stores per-category amounts for a budget in budgetCategory, one row for each pair of budget and
 * category. insertCategories writes a MonthlyBudgetModel's categories under its budget id, and
 * getCategories reads them back for one budget id. BudgetDao calls both when it saves and loads a
 * budget.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import java.util.ArrayList;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class BudgetCategoryDao extends DatabaseHolder {

    /**
     * The UNIQUE(budget_id, cat_id) ON CONFLICT REPLACE constraint means saving a category again
     * for the same budget overwrites its row instead of adding a second one.
     */
    public static final String createTableSql =
    "CREATE TABLE IF NOT EXISTS budgetCategory" +
            " ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "budget_id TEXT," +
            "cat_id TEXT," +
             "amount REAL," +
             "cat_name TEXT," +
             "setting_id TEXT,"+
            "FOREIGN KEY (budget_id)" +
            " REFERENCES budget(budget_id)" +
            "UNIQUE(budget_id,cat_id ) ON CONFLICT REPLACE)";

    public Context context;
    public SQLiteDatabase db;

    public BudgetCategoryDao(Context context) {
        super(5);
        this.context = context;
        // db and the inherited database field refer to the same handle, so inherited helpers and
        // this class' own queries use one connection object.
        database = db = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }

    @Override
    public final void closeCursor(Cursor cursor){
        // Accepts null and already-closed cursors, so getCategories can call it whether or not its
        // query produced rows.
        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
        }
    }

    public final void insertCategories(MonthlyBudgetModel model){
        // One ContentValues is reused for the whole loop: budget_id is put once and kept, while
        // fillCategoryValues overwrites the other four keys for each category, so every row
        // carries the model's budget id.
        ContentValues categories = new ContentValues();
        categories.put("budget_id", model.getBudgetId());
        ArrayList<MonthlyBudgetModel.Categories> categories1 = model.getCategories();
        // getCategories() must not return null here; BudgetDao.insertBudget checks this before
        // calling.
        for(MonthlyBudgetModel.Categories category: categories1){
            db.insertWithOnConflict("budgetCategory", null, fillCategoryValues(categories, category), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }


    public final ContentValues fillCategoryValues(ContentValues values, MonthlyBudgetModel.Categories model){
        values.put("cat_name", model.getCategoryGroupName());
        values.put("cat_id", model.getCategoryGroupId());
        values.put("amount", model.getAmount());
        values.put("setting_id",model.getSettingEntryId());
        return values;
    }

    public final ArrayList<MonthlyBudgetModel.Categories> getCategories(String budgetId){
        // Rows come back in SQLite's default order; a budget with no categories gives an empty
        // list.
        Cursor cursor = db.query("budgetCategory", null, "budget_id =?", new String[]{budgetId}, null, null, null);
        ArrayList<MonthlyBudgetModel.Categories> categoriesList = new ArrayList<>();
        if(cursor!= null && cursor.moveToFirst()){
            do{
                MonthlyBudgetModel.Categories categories = new MonthlyBudgetModel.Categories();
                categories.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
                categories.setBudgetId(cursor.getString(cursor.getColumnIndex("budget_id")));
                categories.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("cat_name")));
                categories.setCategoryGroupId(cursor.getString(cursor.getColumnIndex("cat_id")));
                categories.setSettingEntryId(cursor.getString(cursor.getColumnIndex("setting_id")));
                categoriesList.add(categories);
            }while(cursor.moveToNext());
        }
        closeCursor(cursor);
        return categoriesList;
    }
}
