package in.pelravex.logger.database.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import dao.LogDao;
import dao.LogDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import database.j_2;
import database.w_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoggerDatabase_Impl extends LoggerDatabase {
  public volatile LogDaoImpl logDao;

  @Override
  public o1.c_2 f(k1.d_2 configuration) {
    final w_2 _openHelper = new w_2(configuration, new w_2.a_2(8) {
      @Override
      public void a(o1.b_2 _db) {
        final FrameworkSQLiteDatabase _db_1 = (FrameworkSQLiteDatabase) _db;
        // hash is the primary key, so rows with equal hash cannot coexist. Keep nullability in
        // line with the column checks in g.
        _db_1.A("CREATE TABLE IF NOT EXISTS `logs` (`hash` TEXT NOT NULL, `tag` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `source` INTEGER, `name` TEXT, `message` TEXT, `time_in_millis` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        _db_1.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first identity string passed to the helper below.
        _db_1.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c72cea07fc4afd979e755f82bdeae11')");
      }

      @Override
      public void b(o1.b_2 _db) {
        final FrameworkSQLiteDatabase _db_1 = (FrameworkSQLiteDatabase) _db;
        // All stored logs are lost here.
        _db_1.A("DROP TABLE IF EXISTS `logs`");
        if (LoggerDatabase_Impl.this.f != null) {
          int _size = LoggerDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.f.get(_i);
          }
        }
      }

      @Override
      public void c(o1.b_2 _db) {
        if (LoggerDatabase_Impl.this.f != null) {
          int _size = LoggerDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.f.get(_i);
          }
        }
      }

      @Override
      public void d(o1.b_2 _db) {
        // a is set before any entry of f receives the database.
        LoggerDatabase_Impl.this.a = _db;
        LoggerDatabase_Impl.this.n(_db);
        if (LoggerDatabase_Impl.this.f != null) {
          int _size = LoggerDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            LoggerDatabase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(o1.b_2 _db) {
        m1.b_2.a(_db);
      }

      @Override
      public void e() {
      }

      @Override
      public w_2.b_2 g(o1.b_2 _db) {
        // This must mirror the CREATE TABLE above: hash is the only key column, and tag,
        // screen_name and time_in_millis are required. Any difference makes g report failure.
        final HashMap<String, m1.c_2.a_2> _columnsLogs = new HashMap<String, m1.c_2.a_2>(7);
        _columnsLogs.put("hash", new m1.c_2.a_2("hash", "TEXT", true, 1, null, 1));
        _columnsLogs.put("tag", new m1.c_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsLogs.put("screen_name", new m1.c_2.a_2("screen_name", "TEXT", true, 0, null, 1));
        _columnsLogs.put("source", new m1.c_2.a_2("source", "INTEGER", false, 0, null, 1));
        _columnsLogs.put("name", new m1.c_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLogs.put("message", new m1.c_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsLogs.put("time_in_millis", new m1.c_2.a_2("time_in_millis", "INTEGER", true, 0, null, 1));
        final HashSet<m1.c_2.b_2> _foreignKeysLogs = new HashSet<m1.c_2.b_2>(0);
        final HashSet<m1.c_2.d_2> _indicesLogs = new HashSet<m1.c_2.d_2>(0);
        final m1.c_2 _infoLogs = new m1.c_2("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
        final m1.c_2 _existingLogs = m1.c_2.a(_db, "logs");
        if (!_infoLogs.equals(_existingLogs)) {
          // The failure text lists both the expected and the found table, so a schema drift shows
          // exactly which column differs.
          return new w_2.b_2(false, "logs(in.pelravex.logger.entities.Logs).\n"
                  + " Expected:\n" + _infoLogs + "\n"
                  + " Found:\n" + _existingLogs);
        }
        return new w_2.b_2(true, null);
      }
    }, "9c72cea07fc4afd979e755f82bdeae11", "42bcbe49f0e68424f34c9e0f59d014cc");
    final o1.c_2.b_2.a_2 _sqLiteConfigBuilder = o1.c_2.b_2.a(configuration.a);
    _sqLiteConfigBuilder.b = configuration.b;
    _sqLiteConfigBuilder.c = _openHelper;
    return configuration.c.a(_sqLiteConfigBuilder.a());
  }

  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao needs no type converters.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public j_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // logs is the only table tracked, with no shadow tables or views.
    return new j_2(this, _shadowTablesMap, _viewTables, "logs");
  }

  @Override
  @NonNull
  public List<l1.a_2> g(@NonNull Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> i() {
    final HashSet<Class<Object>> _requiredTypeConvertersSet = new HashSet<Class<Object>>();
    return _requiredTypeConvertersSet;
  }

  @Override
  public LogDao getLogDao() {
    // The second check inside the lock, together with the volatile field, keeps racing threads
    // from creating two LogDaoImpl instances.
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
