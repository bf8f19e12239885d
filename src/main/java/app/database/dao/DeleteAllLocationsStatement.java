/*
 * Reusable Room statement that removes every row of the location table. It has no placeholders, so
 * it runs without any binding.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLocationsStatement extends SharedSQLiteStatement {
  public DeleteAllLocationsStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM location";
  }
}
