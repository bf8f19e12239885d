/*
 * Reusable UPDATE that sets the full, first and last name counts and time_in_millis for one hash.
 * Binding order is the three counts, then time, then hash.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCountNamesStatement extends SharedSQLiteStatement {
  public UpdateCountNamesStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE device_match SET count_match_full_name = ?, count_match_first_name = ?, count_match_last_name = ?, time_in_millis = ? WHERE hash = ?";
  }
}
