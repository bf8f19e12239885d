/*
 * Room implementation of LoggerDatabase at schema version 8. Its open helper creates the logs
 * table, checks an existing file's columns against the expected layout, and on open records the
 * database and starts the invalidation tracker before callbacks run. The tracker watches logs,
 * clearAllTables empties it, and getLogDao lazily creates one LogDaoImpl shared by all callers.
 */
package in.pelravex.logger.database.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.LogDao;
import dao.LogDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class LoggerDatabase_Impl extends LoggerDatabase {
  public volatile LogDaoImpl logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 8 and the identity hash are checked against what the file stores; the hash written
    // into room_master_table on creation must equal the first hash passed to RoomOpenHelper, or
    // Room treats the file as a different schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _db_1 = _db;
        // hash is the primary key, so a second row with the same hash conflicts; tag, screen_name
        // and time_in_millis must be non-null, while source, name and message may be null.
        _db_1.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`hash` TEXT NOT NULL, `tag` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `source` INTEGER, `name` TEXT, `message` TEXT, `time_in_millis` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        _db_1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db_1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c72cea07fc4afd979e755f82bdeae11')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _db_1 = _db;
        _db_1.execSQL("DROP TABLE IF EXISTS `logs`");
        if (LoggerDatabase_Impl.this.mCallbacks != null) {
          int _size = LoggerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (LoggerDatabase_Impl.this.mCallbacks != null) {
          int _size = LoggerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before callbacks see the
        // database, so queries and observers work from inside onOpen.
        LoggerDatabase_Impl.this.mDatabase = _db;
        LoggerDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LoggerDatabase_Impl.this.mCallbacks != null) {
          int _size = LoggerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each column is described by name, type, non-null flag and primary-key position (hash 1,
      // others 0); any difference from the table read from the file gives a failed result listing
      // expected and found layouts, and the database is not opened. A change to the CREATE
      // statement needs the matching change here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLogs = new HashMap<String, TableInfo.Column>(7);
        _columnsLogs.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
        _columnsLogs.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLogs.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 0, null, 1));
        _columnsLogs.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, 1));
        _columnsLogs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLogs.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsLogs.put("time_in_millis", new TableInfo.Column("time_in_millis", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogs = new TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
        final TableInfo _existingLogs = TableInfo.read(_db, "logs");
        if (!_infoLogs.equals(_existingLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "logs(in.pelravex.logger.entities.Logs).\n"
                  + " Expected:\n" + _infoLogs + "\n"
                  + " Found:\n" + _existingLogs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c72cea07fc4afd979e755f82bdeae11", "42bcbe49f0e68424f34c9e0f59d014cc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory builds the SQLite helper with RoomOpenHelper as its callback, so the
    // steps above run on create, open and migrate.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao declares no required type converters.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only logs is tracked, with no shadow tables or views, so observers hear of writes to that
    // table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs");
  }

  // The auto-migration hooks (none for this database) are Room 2.4 API; the served Room 2.3
  // asks instead for clearAllTables.
  @Override
  public void clearAllTables() {
    // Must run off the main thread. Rows are deleted in a transaction, then a full WAL checkpoint
    // and VACUUM reclaim file space; VACUUM is skipped while an outer transaction is open, because
    // SQLite forbids it inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `logs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogDao getLogDao() {
    // Once set, the volatile field is read without locking; the synchronized recheck keeps two
    // threads from each building a DAO.
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new LogDaoImpl(this);
        }
        return logDao;
      }
    }
  }
}
