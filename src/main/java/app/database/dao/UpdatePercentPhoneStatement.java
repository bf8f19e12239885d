/*
 * Reusable UPDATE that sets percent_match_phone and time_in_millis for the device_match row with
 * the given hash. Binding order is percent, time, hash.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePercentPhoneStatement extends SharedSQLiteStatement {
  public UpdatePercentPhoneStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE device_match SET percent_match_phone = ?, time_in_millis = ? WHERE hash = ?";
  }
}
