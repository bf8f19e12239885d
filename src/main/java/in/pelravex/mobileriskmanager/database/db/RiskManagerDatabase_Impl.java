package in.pelravex.mobileriskmanager.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.BatchDao;
import app.database.dao.BatchDaoImpl;
import app.database.dao.DeviceMatchDao;
import app.database.dao.DeviceMatchDao_Impl;
import app.database.dao.LocationDao;
import app.database.dao.LocationDao_Impl;
import app.database.dao.PackageDataDao;
import app.database.dao.PackageDataDaoImpl;
import app.database.dao.PermissionDao;
import app.database.dao.PermissionDao_Impl;
import app.database.dao.SmsInboxTrackDao;
import app.database.dao.SmsInboxTrackDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RiskManagerDatabase (Room finds it by name): the tables the DAOs' SQL
 * names, with the columns their adapters bind and their queries read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RiskManagerDatabase_Impl extends RiskManagerDatabase {
    private static final String[] TABLES = {"permission", "location", "device_match", "sms_inbox_track", "apps", "batch"};
    private static final String IDENTITY = "5d1c2e0b7a4f4d3b9c8e6f1a2b3c4d5e";

    private volatile PermissionDao permissionDao;
    private volatile LocationDao locationDao;
    private volatile DeviceMatchDao deviceMatchDao;
    private volatile SmsInboxTrackDao smsInboxTrackDao;
    private volatile PackageDataDao packageDataDao;
    private volatile BatchDao batchDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `permission` (`permission_name` TEXT NOT NULL, `granted` INTEGER NOT NULL, PRIMARY KEY(`permission_name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`hash` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `time` INTEGER NOT NULL, `provider` TEXT, `is_mocked` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_match` (`hash` TEXT NOT NULL, `percent_match_phone` REAL, `percent_match_email` REAL, `percent_match_name` REAL, `count_match_phone` INTEGER, `count_match_email` INTEGER, `count_match_full_name` INTEGER, `count_match_first_name` INTEGER, `count_match_last_name` INTEGER, `time_in_millis` INTEGER, PRIMARY KEY(`hash`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sms_inbox_track` (`sms_id` TEXT NOT NULL, `read` INTEGER, `time` INTEGER, PRIMARY KEY(`sms_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`lmt` INTEGER, `fmt` INTEGER, `package_name` TEXT NOT NULL, `installer` TEXT, `size` INTEGER, `version_name` TEXT, `version_code` TEXT, `install_directory` TEXT, `enabled` INTEGER, `uid` INTEGER, `uninstall` INTEGER, `has_mock_permission` INTEGER, PRIMARY KEY(`package_name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `batch` (`batch_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `status` TEXT, `attempt_count` INTEGER NOT NULL, PRIMARY KEY(`batch_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY, IDENTITY);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(PermissionDao.class, Collections.emptyList());
        converters.put(LocationDao.class, Collections.emptyList());
        converters.put(DeviceMatchDao.class, Collections.emptyList());
        converters.put(SmsInboxTrackDao.class, Collections.emptyList());
        converters.put(PackageDataDao.class, Collections.emptyList());
        converters.put(BatchDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PermissionDao permissionDao() {
        if (permissionDao == null) {
            synchronized (this) {
                if (permissionDao == null) {
                    permissionDao = new PermissionDao_Impl(this);
                }
            }
        }
        return permissionDao;
    }

    @Override
    public LocationDao locationDao() {
        if (locationDao == null) {
            synchronized (this) {
                if (locationDao == null) {
                    locationDao = new LocationDao_Impl(this);
                }
            }
        }
        return locationDao;
    }

    @Override
    public DeviceMatchDao deviceMatchDao() {
        if (deviceMatchDao == null) {
            synchronized (this) {
                if (deviceMatchDao == null) {
                    deviceMatchDao = new DeviceMatchDao_Impl(this);
                }
            }
        }
        return deviceMatchDao;
    }

    @Override
    public SmsInboxTrackDao smsInboxTrackDao() {
        if (smsInboxTrackDao == null) {
            synchronized (this) {
                if (smsInboxTrackDao == null) {
                    smsInboxTrackDao = new SmsInboxTrackDao_Impl(this);
                }
            }
        }
        return smsInboxTrackDao;
    }

    @Override
    public PackageDataDao packageDataDao() {
        if (packageDataDao == null) {
            synchronized (this) {
                if (packageDataDao == null) {
                    packageDataDao = new PackageDataDaoImpl(this);
                }
            }
        }
        return packageDataDao;
    }

    @Override
    public BatchDao batchDao() {
        if (batchDao == null) {
            synchronized (this) {
                if (batchDao == null) {
                    batchDao = new BatchDaoImpl(this);
                }
            }
        }
        return batchDao;
    }
}
