/*
 * Gives Room access to the device_match table. Each write checks that it is off the main thread,
 * opens a transaction, runs one prepared statement and commits. Reads map each row into a new
 * MatchScoreResponse. Entity adapters insert and delete whole rows keyed by hash. Shared UPDATE
 * statements rewrite selected count columns together with time_in_millis for the row with a given
 * hash. Each cached statement must be released after use so the next caller can reuse it. The log
 * methods wrap the parent class's logic in a single transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchScoreResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceMatchDao_Impl extends DeviceMatchDao {
  // Database that every statement and transaction in this class runs against. Each adapter and
  // statement below is built on it.
  public final RoomDatabase __db;

  // Binds a MatchScoreResponse into an INSERT OR IGNORE on device_match, so a row that conflicts
  // with an existing key is skipped rather than overwritten.
  public final DeviceMatchInsertAdapter __insertAdapterOfMatchScoreResponse;

  // Deletes each device_match row whose hash equals the given entity's hash.
  public final DeviceMatchDeleteAdapter __deleteAdapterOfMatchScoreResponse;

  // Shared UPDATE of count_match_phone and time_in_millis by hash, used by storeEvent.
  public final UpdateCountPhoneStatement __updateCountPhoneStatement;

  // Shared UPDATE of count_match_email and time_in_millis by hash, used by storeTimedEvent.
  public final UpdateCountEmailStatement __updateCountEmailStatement;

  // Shared UPDATE of the full, first and last name counts plus time_in_millis by hash, used by
  // storeSampleEvent.
  public final UpdateCountNamesStatement __updateCountNamesStatement;

  // Parameterless DELETE of every device_match row, used by init.
  public final DeleteAllDeviceMatchStatement __deleteAllDeviceMatchStatement;

  public DeviceMatchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMatchScoreResponse = new DeviceMatchInsertAdapter(this.__db);
    this.__deleteAdapterOfMatchScoreResponse = new DeviceMatchDeleteAdapter(this.__db);
    new UpdatePercentPhoneStatement(this.__db);
    new UpdatePercentEmailStatement(this.__db);
    new UpdatePercentNameStatement(this.__db);
    this.__updateCountPhoneStatement = new UpdateCountPhoneStatement(this.__db);
    this.__updateCountEmailStatement = new UpdateCountEmailStatement(this.__db);
    this.__updateCountNamesStatement = new UpdateCountNamesStatement(this.__db);
    this.__deleteAllDeviceMatchStatement = new DeleteAllDeviceMatchStatement(this.__db);
  }

  // Inserts the entity and returns the new row id. Because the insert is OR IGNORE, a conflicting
  // row is not written and the returned id is -1.
  @Override
  public long findEventId(final MatchScoreResponse matchScoreResponse) {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result;
      // Acquire hands out the cached statement, or a fresh one if the cached one is in use. The
      // inner finally releases it so later inserts can reuse it.
      final SupportSQLiteStatement _stmt = __insertAdapterOfMatchScoreResponse.acquire();
      try {
        __insertAdapterOfMatchScoreResponse.bind(_stmt, matchScoreResponse);
        _result = _stmt.executeInsert();
      } finally {
        __insertAdapterOfMatchScoreResponse.release(_stmt);
      }
      // Marking success before endTransaction makes the insert commit. If bind or execute throws,
      // this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // In one transaction, deletes each device_match row whose hash matches an entry in the list. An
  // empty list deletes nothing, and a hash with no row is simply passed over.
  @Override
  public void setItems(final List<MatchScoreResponse> deviceMatchList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deleteAdapterOfMatchScoreResponse.handleMultiple(deviceMatchList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads up to 500 device_match rows into new MatchScoreResponse objects. With no ORDER BY,
  // SQLite decides the row order and which 500 come back when more exist.
  @Override
  public List<MatchScoreResponse> getItems() {
    final String _sql = "SELECT `device_match`.`hash` AS `hash`, `device_match`.`percent_match_phone` AS `percent_match_phone`, `device_match`.`percent_match_email` AS `percent_match_email`, `device_match`.`percent_match_name` AS `percent_match_name`, `device_match`.`count_match_phone` AS `count_match_phone`, `device_match`.`count_match_email` AS `count_match_email`, `device_match`.`count_match_full_name` AS `count_match_full_name`, `device_match`.`count_match_first_name` AS `count_match_first_name`, `device_match`.`count_match_last_name` AS `count_match_last_name`, `device_match`.`time_in_millis` AS `time_in_millis` FROM device_match LIMIT 500";
    // Zero bind arguments, because the query has no placeholders. The finally block releases the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes are fixed by the column order in the SELECT above. Reordering that list
      // means renumbering these.
      final int _cursorIndexOfHash = 0;
      final int _cursorIndexOfPercentMatchPhone = 1;
      final int _cursorIndexOfPercentMatchEmail = 2;
      final int _cursorIndexOfPercentMatchName = 3;
      final int _cursorIndexOfCountMatchPhone = 4;
      final int _cursorIndexOfCountMatchEmail = 5;
      final int _cursorIndexOfCountMatchFullName = 6;
      final int _cursorIndexOfCountMatchFirstName = 7;
      final int _cursorIndexOfCountMatchLastName = 8;
      final int _cursorIndexOfTimeInMillis = 9;
      // Presized to the row count so the list does not grow while filling. An empty table gives an
      // empty list.
      final List<MatchScoreResponse> _result = new ArrayList<MatchScoreResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MatchScoreResponse _item;
        _item = new MatchScoreResponse();
        final String _tmpHash;
        // Each nullable column is tested first, so a SQL NULL becomes a Java null rather than
        // whatever the cursor getter would return.
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        _item.setHash(_tmpHash);
        final Float _tmpPercentMatchPhone;
        if (_cursor.isNull(_cursorIndexOfPercentMatchPhone)) {
          _tmpPercentMatchPhone = null;
        } else {
          // Percent columns are read as floats and boxed; a stored 0.75 becomes Float 0.75.
          _tmpPercentMatchPhone = _cursor.getFloat(_cursorIndexOfPercentMatchPhone);
        }
        _item.setPercentMatchPhone(_tmpPercentMatchPhone);
        final Float _tmpPercentMatchEmail;
        if (_cursor.isNull(_cursorIndexOfPercentMatchEmail)) {
          _tmpPercentMatchEmail = null;
        } else {
          _tmpPercentMatchEmail = _cursor.getFloat(_cursorIndexOfPercentMatchEmail);
        }
        _item.setPercentMatchEmail(_tmpPercentMatchEmail);
        final Float _tmpPercentMatchName;
        if (_cursor.isNull(_cursorIndexOfPercentMatchName)) {
          _tmpPercentMatchName = null;
        } else {
          _tmpPercentMatchName = _cursor.getFloat(_cursorIndexOfPercentMatchName);
        }
        _item.setPercentMatchName(_tmpPercentMatchName);
        final Integer _tmpCountMatchPhone;
        if (_cursor.isNull(_cursorIndexOfCountMatchPhone)) {
          _tmpCountMatchPhone = null;
        } else {
          // Count columns are read as ints and boxed.
          _tmpCountMatchPhone = _cursor.getInt(_cursorIndexOfCountMatchPhone);
        }
        _item.setCountMatchPhone(_tmpCountMatchPhone);
        final Integer _tmpCountMatchEmail;
        if (_cursor.isNull(_cursorIndexOfCountMatchEmail)) {
          _tmpCountMatchEmail = null;
        } else {
          _tmpCountMatchEmail = _cursor.getInt(_cursorIndexOfCountMatchEmail);
        }
        _item.setCountMatchEmail(_tmpCountMatchEmail);
        final Integer _tmpCountMatchFullName;
        if (_cursor.isNull(_cursorIndexOfCountMatchFullName)) {
          _tmpCountMatchFullName = null;
        } else {
          _tmpCountMatchFullName = _cursor.getInt(_cursorIndexOfCountMatchFullName);
        }
        _item.setCountMatchFullName(_tmpCountMatchFullName);
        final Integer _tmpCountMatchFirstName;
        if (_cursor.isNull(_cursorIndexOfCountMatchFirstName)) {
          _tmpCountMatchFirstName = null;
        } else {
          _tmpCountMatchFirstName = _cursor.getInt(_cursorIndexOfCountMatchFirstName);
        }
        _item.setCountMatchFirstName(_tmpCountMatchFirstName);
        final Integer _tmpCountMatchLastName;
        if (_cursor.isNull(_cursorIndexOfCountMatchLastName)) {
          _tmpCountMatchLastName = null;
        } else {
          _tmpCountMatchLastName = _cursor.getInt(_cursorIndexOfCountMatchLastName);
        }
        _item.setCountMatchLastName(_tmpCountMatchLastName);
        final Long _tmpTimeInMillis;
        if (_cursor.isNull(_cursorIndexOfTimeInMillis)) {
          _tmpTimeInMillis = null;
        } else {
          // Time is read as a long in milliseconds and boxed.
          _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
        }
        _item.setTimeInMillis(_tmpTimeInMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so neither is
      // held.
      _cursor.close();
      _statement.release();
    }
  }

  // Updates the three name counts and the timestamp for the row with the given hash. Following the
  // UPDATE's placeholder order, countPhoneMatch fills count_match_full_name, countEmailMatch fills
  // count_match_first_name and countNameMatch fills count_match_last_name.
  @Override
  public void storeSampleEvent(final String hash, final int countPhoneMatch,
      final int countEmailMatch, final int countNameMatch, final Long timeInMillis) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateCountNamesStatement.acquire();
    // Placeholder indexes are 1-based and follow the UPDATE text: three counts, then time, then
    // hash.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, countPhoneMatch);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, countEmailMatch);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, countNameMatch);
    _argIndex = 4;
    // A null timestamp stores NULL in time_in_millis.
    if (timeInMillis == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timeInMillis);
    }
    _argIndex = 5;
    // A null hash binds NULL. In SQL, hash = NULL is never true, so no row is updated.
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally returns the cached statement even when the update throws.
      __updateCountNamesStatement.release(_stmt);
    }
  }

  // Sets count_match_email to percentOfSms and sets time_in_millis for the matching hash. For
  // example, ("h1", 3, 5000L) leaves row h1 with count_match_email 3 and time 5000. An unmatched
  // hash changes nothing.
  @Override
  public void storeTimedEvent(final String hash, final int percentOfSms, final Long timeInMillis) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateCountEmailStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, percentOfSms);
    _argIndex = 2;
    if (timeInMillis == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timeInMillis);
    }
    _argIndex = 3;
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateCountEmailStatement.release(_stmt);
    }
  }

  // Runs the parent class's logCountEvent inside one transaction. Its writes all commit together,
  // or all roll back if it throws.
  @Override
  public void logCountEvent(final String hash, final int counts) {
    __db.beginTransaction();
    try {
      super.logCountEvent(hash, counts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent logEvent in one transaction, the same way as logCountEvent.
  @Override
  public void logEvent(final String hash, final int percentOfSms) {
    __db.beginTransaction();
    try {
      super.logEvent(hash, percentOfSms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent logSampleEvent in one transaction, so its writes commit or roll back as a
  // unit.
  @Override
  public void logSampleEvent(final String hash, final int countPhoneMatch,
      final int countEmailMatch, final int countNameMatch) {
    __db.beginTransaction();
    try {
      super.logSampleEvent(hash, countPhoneMatch, countEmailMatch, countNameMatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets count_match_phone to counts and updates time_in_millis for the row with the given hash.
  // Binding order is counts, then time, then hash.
  @Override
  public void storeEvent(final String hash, final int counts, final Long timeInMillis) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateCountPhoneStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, counts);
    _argIndex = 2;
    if (timeInMillis == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timeInMillis);
    }
    _argIndex = 3;
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateCountPhoneStatement.release(_stmt);
    }
  }

  // Empties device_match in its own transaction. The shared statement is released afterwards, even
  // if the delete fails.
  @Override
  public void init() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __deleteAllDeviceMatchStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllDeviceMatchStatement.release(_stmt);
    }
  }
}
