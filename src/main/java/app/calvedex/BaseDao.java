package app.calvedex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base for the calvedex DAOs; each instance holds the database handle from the shared helper.
 */
@Deprecated
public abstract class BaseDao<T> {

    public SQLiteDatabase database;
    public FundDbHelper dbHelper;
    /**
     * Synchronizing on the shared helper means only one DAO opens the database at a time.
     */
    public BaseDao(Context context) {
        dbHelper = FundDbHelper.getInstance(context);
        if(database == null || !database.isOpen()) {
            synchronized (dbHelper) {
                database = dbHelper.getReadableDatabase();
            }
        }
    }

}
