/*
 * Room delete adapter that removes a device_match row by hash. bind copies the entity's hash into
 * the single placeholder.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchScoreResponse;

public final class DeviceMatchDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public DeviceMatchDeleteAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `device_match` WHERE `hash` = ?";
  }

  /**
   * Casts the item, so anything other than a MatchScoreResponse throws ClassCastException. A null
   * hash binds NULL, which matches no row.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      final Object item) {
    final MatchScoreResponse entity = (MatchScoreResponse) item;
    if (entity.getHash() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getHash());
    }
  }
}
