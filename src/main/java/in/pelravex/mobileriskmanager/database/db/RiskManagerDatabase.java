package in.pelravex.mobileriskmanager.database.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionEntity;

/**
 * The risk SDK's local store (one per process): what was last sent of each data source, so a sync
 * sends only what changed. Holds the permission states (name, granted) of the last sent batch.
 */
public final class RiskManagerDatabase extends SQLiteOpenHelper {

    public static volatile RiskManagerDatabase instance;

    private RiskManagerDatabase(Context context) {
        super(context, "risk_manager.db", null, 1);
    }

    public static RiskManagerDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RiskManagerDatabase.class) {
                if (instance == null) {
                    instance = new RiskManagerDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE permissions (permission_name TEXT PRIMARY KEY NOT NULL, granted INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public PermissionDao permissionDao() {
        return new PermissionDao(this);
    }

    /** The stored permission states; an insert replaces the state of a name already stored. */
    public static final class PermissionDao {
        private final RiskManagerDatabase database;

        PermissionDao(RiskManagerDatabase database) {
            this.database = database;
        }

        public List<PermissionEntity> getPermissionsStatus() {
            List<PermissionEntity> list = new ArrayList<>();
            try (Cursor cursor = database.getReadableDatabase().query("permissions",
                    new String[]{"permission_name", "granted"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    list.add(new PermissionEntity(cursor.getString(0), cursor.getInt(1) == 1));
                }
            }
            return list;
        }

        public void insertAll(List<PermissionEntity> permissions) {
            SQLiteDatabase db = database.getWritableDatabase();
            db.beginTransaction();
            try {
                for (PermissionEntity permission : permissions) {
                    ContentValues values = new ContentValues();
                    values.put("permission_name", permission.name);
                    values.put("granted", permission.granted ? 1 : 0);
                    db.insertWithOnConflict("permissions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
