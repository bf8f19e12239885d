/*
 * Reusable UPDATE that sets count_match_phone and time_in_millis for the device_match row with the
 * given hash. Binding order is count, time, hash.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCountPhoneStatement extends SharedSQLiteStatement {
  public UpdateCountPhoneStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE device_match SET count_match_phone = ?, time_in_millis = ? WHERE hash = ?";
  }
}
