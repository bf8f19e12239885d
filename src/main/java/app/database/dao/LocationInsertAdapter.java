/*
 * Room insert adapter for the location table. It uses INSERT OR IGNORE, so an entity that
 * conflicts with an existing row is dropped.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.pelravex.mobileriskmanager.database.entities.LocationEntity;

public final class LocationInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public LocationInsertAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR IGNORE INTO `location` (`hash`,`latitude`,`longitude`,`accuracy`,`time`,`provider`,`is_mocked`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * The entity id goes into the hash column, numeric fields bind directly, and only id and
   * provider may be NULL.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final Object item) {
    final LocationEntity entity = (LocationEntity) item;
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    statement.bindDouble(2, entity.getLatitude());
    statement.bindDouble(3, entity.getLongitude());
    statement.bindDouble(4, entity.getAccuracy());
    statement.bindLong(5, entity.getTime());
    if (entity.getProvider() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getProvider());
    }
    // The boolean is stored as 1 or 0. getLocations turns any nonzero value back into true.
    final int _tmp = entity.isMocked() ? 1 : 0;
    statement.bindLong(7, _tmp);
  }
}
