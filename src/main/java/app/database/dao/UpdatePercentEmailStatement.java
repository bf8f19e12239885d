/*
 * Reusable UPDATE that sets percent_match_email and time_in_millis for the device_match row with
 * the given hash. Binding order is percent, time, hash.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePercentEmailStatement extends SharedSQLiteStatement {
  public UpdatePercentEmailStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE device_match SET percent_match_email = ?, time_in_millis = ? WHERE hash = ?";
  }
}
