/*
 * Writes the categories of one category group into the category table, tagging each row with that
 * group's id and name. insertCategories is called by CategoryGroupDao.insertGroups for each group
 * it stores.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;

import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.List;

import app.dao.MoneyTrackerDbHelper;
import base.DatabaseHolder;

public final class CategoryDao extends DatabaseHolder {
    /**
     * There is no unique constraint, so inserting the same categories twice stores them twice.
     */
    public static final String createTableSql =
            "CREATE TABLE IF NOT EXISTS category" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "cat_group_id TEXT," +
                    "cat_group_name TEXT," +
                    "cat_id TEXT," +
                    "cat_name TEXT," +
                    "time_stamp TEXT," +
                    "asset_path TEXT," +
                    "sync_status INTEGER DEFAULT 1 )";

    public CategoryDao(Context context) {
        super(5);
        database = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
    }


    public final void insertCategories(List<CategoryGroupModel.Categories> categories, String categorygroupname, String categorygroupid) {
        try {
            // Any exception, a null list included, is printed and swallowed;
            // setTransactionSuccessful is then skipped, so endTransaction rolls back the rows of
            // this call.
            database.beginTransaction();
            ContentValues values = new ContentValues();
            for (CategoryGroupModel.Categories category : categories) {
                database.insert("category", null, fillCategoryValues(category, categorygroupname, categorygroupid, values));
                // Cleared after each insert so no key from one category carries into the next.
                values.clear();
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public final ContentValues fillCategoryValues(CategoryGroupModel.Categories category, String categorygroupname, String categorygroupid, ContentValues values) {
        values.put("cat_group_id", categorygroupid);
        values.put("cat_group_name", categorygroupname);
        values.put("cat_id", category.getCategoryId());
        values.put("cat_name", category.getCategoryName());
        // The stored asset path is a fixed base address followed by the category's own path.
        values.put("asset_path", "https://static.example/" + category.getAssetPath());
        // Every row written here gets an empty time_stamp and sync_status 1.
        values.put("time_stamp", "");
        values.put("sync_status", 1);
        return values;
    }
}
