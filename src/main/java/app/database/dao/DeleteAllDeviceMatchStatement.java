/*
 * Reusable Room statement that empties the device_match table. Callers acquire it, execute it
 * inside a transaction, then release it.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDeviceMatchStatement extends SharedSQLiteStatement {
  public DeleteAllDeviceMatchStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM device_match";
  }
}
