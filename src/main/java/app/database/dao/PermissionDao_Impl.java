/*
 * Implements PermissionDao on Room for the permission table. A list insert uses an INSERT OR
 * REPLACE adapter, and clearing uses a shared parameterless DELETE. Each write asserts it is off
 * the main thread and runs in a transaction that rolls back if it throws. Reads build one
 * PermissionEntity per row from its name and granted flag.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.permission.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PermissionDao_Impl implements PermissionDao {
  public final RoomDatabase __db;

  // Insert adapter whose OR REPLACE statement overwrites a conflicting row instead of skipping it.
  public final PermissionInsertAdapter __insertAdapterOfPermissionEntity;

  public final DeleteAllPermissionsStatement __deleteAllPermissionsStatement;

  public PermissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPermissionEntity = new PermissionInsertAdapter(this.__db);
    this.__deleteAllPermissionsStatement = new DeleteAllPermissionsStatement(this.__db);
  }

  // Writes the whole list in one transaction, so either every entry is stored or none is. An entry
  // that conflicts with a stored row replaces that row.
  @Override
  public void insertPermissions(final List<PermissionEntity> permissionList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertAdapterOfPermissionEntity.insert(permissionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the permission table. The shared statement is released in the finally, even if the
  // delete throws.
  @Override
  public void deleteAllPermissions() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __deleteAllPermissionsStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllPermissionsStatement.release(_stmt);
    }
  }

  // Returns every stored permission as a new list, in SQLite's row order. An empty table gives an
  // empty list.
  @Override
  public List<PermissionEntity> getPermissions() {
    final String _sql = "SELECT `permission`.`permission_name` AS `permission_name`, `permission`.`granted` AS `granted` FROM permission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfGranted = 1;
      final List<PermissionEntity> _result = new ArrayList<PermissionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PermissionEntity _item;
        final String _tmpName;
        // A NULL name becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // granted is stored as an integer. 0 reads as false and any other value as true, so 1
        // gives true.
        final boolean _tmpGranted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGranted);
        _tmpGranted = _tmp != 0;
        _item = new PermissionEntity(_tmpName,_tmpGranted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
