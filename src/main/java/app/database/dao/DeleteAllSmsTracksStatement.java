/*
 * Reusable Room statement that removes every row of sms_inbox_track. It has no placeholders, so it
 * runs without any binding.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSmsTracksStatement extends SharedSQLiteStatement {
  public DeleteAllSmsTracksStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM sms_inbox_track";
  }
}
