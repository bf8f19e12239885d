// Stand-in for @react-native-async-storage/async-storage's native module (npm package, not served on
// Maven): JS's AsyncStorage ("RNCAsyncStorage") over the app's copy of the library's store
// (app.storage.SqliteStorageHelper, table catalystLocalStorage, and StorageUtils for merges). It
// answers JS callbacks with [error] / [error, result]; values go to JS as plain Java arrays
// (JavaOnlyArray), as the native arrays need the RN runtime's native library.
package com.reactnativecommunity.asyncstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import app.storage.SqliteStorageHelper;
import app.storage.StorageUtils;

public final class AsyncStorageModule extends ReactContextBaseJavaModule {
    private static final String TABLE = "catalystLocalStorage";
    private final SqliteStorageHelper store;

    public AsyncStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (SqliteStorageHelper.instance == null) {
            SqliteStorageHelper.instance = new SqliteStorageHelper(reactContext.getApplicationContext());
        }
        store = SqliteStorageHelper.instance;
    }

    @Override
    public String getName() {
        return "RNCAsyncStorage";
    }

    /** keys -> [null, [[key, value or null], ...]] */
    @ReactMethod
    public void multiGet(ReadableArray keys, Callback callback) {
        JavaOnlyArray result = new JavaOnlyArray();
        SQLiteDatabase db = store.getDatabase();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            String value = null;
            try (Cursor c = db.query(TABLE, new String[]{"value"}, "key=?", new String[]{key}, null, null, null)) {
                if (c.moveToFirst()) value = c.getString(0);
            }
            result.pushArray(JavaOnlyArray.of(key, value));
        }
        callback.invoke(null, result);
    }

    /** [[key, value], ...] -> [null] */
    @ReactMethod
    public void multiSet(ReadableArray keyValueArray, Callback callback) {
        SQLiteDatabase db = store.getDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < keyValueArray.size(); i++) {
                ReadableArray pair = keyValueArray.getArray(i);
                ContentValues values = new ContentValues();
                values.put("key", pair.getString(0));
                values.put("value", pair.getString(1));
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        callback.invoke((Object) null);
    }

    @ReactMethod
    public void multiRemove(ReadableArray keys, Callback callback) {
        String[] args = new String[keys.size()];
        for (int i = 0; i < args.length; i++) args[i] = keys.getString(i);
        if (args.length > 0) store.getDatabase().delete(TABLE, StorageUtils.buildPlaceholders(args.length), args);
        callback.invoke((Object) null);
    }

    /** Merges each JSON value into the stored JSON object; an unparsable value answers an error. */
    @ReactMethod
    public void multiMerge(ReadableArray keyValueArray, Callback callback) {
        try {
            for (int i = 0; i < keyValueArray.size(); i++) {
                ReadableArray pair = keyValueArray.getArray(i);
                StorageUtils.mergeItem(store.getDatabase(), pair.getString(0), pair.getString(1));
            }
            callback.invoke((Object) null);
        } catch (org.json.JSONException e) {
            callback.invoke(JavaOnlyMap.of("message", e.getMessage()));
        }
    }

    @ReactMethod
    public void clear(Callback callback) {
        store.getDatabase().delete(TABLE, null, null);
        callback.invoke((Object) null);
    }

    @ReactMethod
    public void getAllKeys(Callback callback) {
        JavaOnlyArray keys = new JavaOnlyArray();
        try (Cursor c = store.getDatabase().query(TABLE, new String[]{"key"}, null, null, null, null, null)) {
            while (c.moveToNext()) keys.pushString(c.getString(0));
        }
        callback.invoke(null, keys);
    }
}
