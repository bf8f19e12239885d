/*
 * Reusable Room statement that removes every row of the permission table. It has no placeholders,
 * so callers execute it directly.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllPermissionsStatement extends SharedSQLiteStatement {
  public DeleteAllPermissionsStatement(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM permission";
  }
}
