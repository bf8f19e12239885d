/*
 * Stores category groups in groupCategory and passes each group's categories to CategoryDao in the
 * same pass. getAllCategoryGroups rebuilds pairs of group id and name without their categories,
 * and isGroupTableEmpty lets a caller check whether any group has been stored yet.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel.CategoryGroups;

import java.util.ArrayList;
import java.util.List;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class CategoryGroupDao extends DatabaseHolder {

    /**
     * Here cat_id and cat_name hold the group's id and name, not those of a single category.
     */
    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS groupCategory" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "cat_id TEXT," +
                    "cat_name TEXT," +
                    "time_stamp TEXT," +
                    "sync_status INTEGER DEFAULT 1 )";
    public CategoryDao categoryDao;

    public CategoryGroupDao(Context context) {
        super(5);
        database = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
        categoryDao = new CategoryDao(context);
    }


    public final ArrayList<CategoryGroups> getAllCategoryGroups() {
        Cursor cursor = query("SELECT * FROM groupCategory");
        // Stays null, not an empty list, when the table has no rows, so callers must check for
        // null.
        ArrayList<CategoryGroups> groups = null;
        if (cursor != null && cursor.moveToFirst()) {
            groups = new ArrayList<>();
            do {
                CategoryGroups group = new CategoryGroups();
                group.setCategoryGroupId(cursor.getString(cursor.getColumnIndex("cat_id")));
                group.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("cat_name")));
                groups.add(group);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return groups;
    }


    public final void insertGroups(List<CategoryGroups> list) {
        try {
            database.beginTransaction();
            // Reused without clearing, since fillGroupValues rewrites all four keys on each pass.
            ContentValues values = new ContentValues();
            for (CategoryGroups group : list) {
                database.insert("groupCategory", null, fillGroupValues(group, values));
                // CategoryDao catches its own exceptions, so a failing category list does not stop
                // the remaining groups from being inserted.
                categoryDao.insertCategories(group.getCategories(), group.getCategoryGroupName(), group.getCategoryGroupId());
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }


    }


    public final boolean isGroupTableEmpty() {
        Cursor cursor = database.rawQuery("SELECT count(*) FROM groupCategory", null);
        // count(*) always returns one row, so moveToFirst succeeds even on an empty table.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        boolean isEmpty = (count <= 0);
        cursor.close();
        return isEmpty;
    }


    public final ContentValues fillGroupValues(CategoryGroups group, ContentValues values) {
        values.put("cat_id", group.getCategoryGroupId());
        values.put("cat_name", group.getCategoryGroupName());
        values.put("time_stamp", "");
        values.put("sync_status", 1);
        return values;
    }
}
