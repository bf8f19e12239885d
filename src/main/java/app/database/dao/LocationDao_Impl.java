/*
 * Implements LocationDao on Room for the location table. Inserts go through an OR IGNORE insert
 * adapter, and clearing uses a shared parameterless DELETE. Each write runs off the main thread
 * inside a transaction that commits only if its step finishes without throwing. Reads select all
 * seven columns and build one LocationEntity per row through its constructor.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.pelravex.mobileriskmanager.database.entities.LocationEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  public final RoomDatabase __db;

  // Insert adapter whose OR IGNORE statement drops conflicting locations instead of replacing
  // them.
  public final LocationInsertAdapter __insertAdapterOfLocationEntity;

  // Shared DELETE that clears the location table, used only by deleteAllLocations.
  public final DeleteAllLocationsStatement __deleteAllLocationsStatement;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new LocationInsertAdapter(this.__db);
    this.__deleteAllLocationsStatement = new DeleteAllLocationsStatement(this.__db);
  }

  // Inserts one location in its own transaction. A row that conflicts with an existing key is
  // skipped without an error.
  @Override
  public void insertLocation(final LocationEntity location) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertAdapterOfLocationEntity.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocations() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and released in the finally after it
    // ends, even on failure.
    final SupportSQLiteStatement _stmt = __deleteAllLocationsStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllLocationsStatement.release(_stmt);
    }
  }

  // Returns every stored location as a new list, with no limit and in SQLite's row order. An empty
  // table gives an empty list.
  @Override
  public List<LocationEntity> getLocations() {
    final String _sql = "SELECT `location`.`hash` AS `hash`, `location`.`latitude` AS `latitude`, `location`.`longitude` AS `longitude`, `location`.`accuracy` AS `accuracy`, `location`.`time` AS `time`, `location`.`provider` AS `provider`, `location`.`is_mocked` AS `is_mocked` FROM location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column 0 is the hash column, which becomes the entity's id.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLatitude = 1;
      final int _cursorIndexOfLongitude = 2;
      final int _cursorIndexOfAccuracy = 3;
      final int _cursorIndexOfTime = 4;
      final int _cursorIndexOfProvider = 5;
      final int _cursorIndexOfIsMocked = 6;
      final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationEntity _item;
        final String _tmpId;
        // The hash may be NULL, so it is tested and mapped to a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Latitude, longitude, accuracy and time are read as primitives with no null test.
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        // is_mocked is stored as an integer. Any nonzero value maps to true; 1 gives true and 0
        // gives false.
        final boolean _tmpIsMocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMocked);
        _tmpIsMocked = _tmp != 0;
        // Arguments are passed in SELECT column order: id, latitude, longitude, accuracy, time,
        // provider, mocked flag.
        _item = new LocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpTime,_tmpProvider,_tmpIsMocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are freed even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
