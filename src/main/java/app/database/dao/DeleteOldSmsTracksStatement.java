/*
 * Reusable Room statement that deletes SMS inbox tracks whose time is at or before the bound
 * value. With 1000 bound, times 999 and 1000 go and 1001 stays.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldSmsTracksStatement extends SharedSQLiteStatement {
  public DeleteOldSmsTracksStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM sms_inbox_track WHERE time <= ?";
  }
}
