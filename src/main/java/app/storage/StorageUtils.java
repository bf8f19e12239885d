/*
 * Helpers for SQL over the catalystLocalStorage table: an IN clause with bound placeholders, and a
 * JSON merge that updates or inserts a row for one key.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;


import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class StorageUtils {
    /**
     * For example, 3 gives "key IN (?, ?, ?)" and 0 gives "key IN ()". Callers bind exactly count
     * arguments.
     */
    public static String buildPlaceholders(int count) {
        String[] placeholders = new String[count];
        Arrays.fill(placeholders, "?");
        return "key IN (" + TextUtils.join(", ", placeholders) + ")";
    }

    // Nested objects present on both sides are merged recursively; other values are overwritten.
    public static void mergeJson(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            JSONObject sourceChild = source.optJSONObject(next);
            JSONObject targetChild = target.optJSONObject(next);
            // For example, target {"a":{"x":1},"b":2} and source {"a":{"y":3},"b":{"z":4}} give a
            // = {"x":1,"y":3} and b = {"z":4}. The target is changed in place.
            if (sourceChild == null || targetChild == null) {
                target.put(next, source.get(next));
            } else {
                mergeJson(targetChild, sourceChild);
                target.put(next, targetChild);
            }
        }
    }

    public static boolean mergeItem(SQLiteDatabase database, String key, String value) throws JSONException {
        String existing = null;
        // Reads the existing value, if any, for the key; the cursor is closed in finally even if
        // reading throws.
        Cursor query = database.query("catalystLocalStorage", new String[]{"value"}, "key=?", new String[]{key}, null, null, null);
        try {
            if (query.moveToFirst()) {
                existing = query.getString(0);
            }
        } finally {
            query.close();
        }
        // With no existing row, the value is stored unparsed. With an existing row, both strings
        // must parse as JSON objects or a JSONException is thrown before anything is written.
        if (existing != null) {
            JSONObject jSONObject = new JSONObject(existing);
            mergeJson(jSONObject, new JSONObject(value));
            value = jSONObject.toString();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        // Writes the row using conflict mode 5 and returns false only when the insert reports -1.
        return -1 != database.insertWithOnConflict("catalystLocalStorage", null, contentValues, 5);
    }
}
