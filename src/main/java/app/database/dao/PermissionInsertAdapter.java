/*
 * Room insert adapter for the permission table. INSERT OR REPLACE means a conflicting stored row
 * is deleted and the new one is written in its place.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.permission.PermissionEntity;

public final class PermissionInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public PermissionInsertAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `permission` (`permission_name`,`granted`) VALUES (?,?)";
  }

  /**
   * A null name binds NULL. granted becomes 1 for true and 0 for false, matching how
   * getPermissions reads it back.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final Object item) {
    final PermissionEntity entity = (PermissionEntity) item;
    if (entity.getName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getName());
    }
    final int _tmp = entity.isGranted() ? 1 : 0;
    statement.bindLong(2, _tmp);
  }
}
