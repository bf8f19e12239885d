package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calralia.base.model.ApiCacheResponse;
import com.google.gson.Gson;

/**
 * The cached answers of the app's API calls: one row per request url with the raw JSON and the time
 * it expires (ApiCallback writes them, screens read them back as the model they expect).
 */
public final class ApiCacheDao extends SQLiteOpenHelper {

    public ApiCacheDao(Context context) {
        super(context, "api_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE api_cache (url TEXT PRIMARY KEY, response TEXT, expire_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insertResponse(String url, String response, long expireTime) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("response", response);
        values.put("expire_time", expireTime);
        getWritableDatabase().insertWithOnConflict("api_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached answer of url parsed as type, or null when nothing is cached for it. */
    public synchronized ApiCacheResponse getResponse(String url, Class<?> type) {
        try (Cursor cursor = getReadableDatabase().query("api_cache", new String[] {"response", "expire_time"},
                "url = ?", new String[] {url}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ApiCacheResponse cached = new ApiCacheResponse();
            cached.key = url;
            cached.response = new Gson().fromJson(cursor.getString(0), type);
            cached.expireTime = cursor.getLong(1);
            return cached;
        }
    }
}
