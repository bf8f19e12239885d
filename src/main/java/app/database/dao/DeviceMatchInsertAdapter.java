/*
 * Room insert adapter for device_match. It supplies an INSERT OR IGNORE with ten placeholders and
 * binds each field of a MatchScoreResponse into its matching position. When a row conflicts with
 * an existing key, the stored row is left untouched and the new one is dropped.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchScoreResponse;

public final class DeviceMatchInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public DeviceMatchInsertAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // The column order here fixes placeholder positions 1 to 10, which bind uses.
    return "INSERT OR IGNORE INTO `device_match` (`hash`,`percent_match_phone`,`percent_match_email`,`percent_match_name`,`count_match_phone`,`count_match_email`,`count_match_full_name`,`count_match_first_name`,`count_match_last_name`,`time_in_millis`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Each nullable field binds NULL when absent. Otherwise percents bind as doubles, and counts and
   * time bind as longs. A Float 0.5 percent is stored as REAL 0.5, and an Integer 4 count as
   * INTEGER 4.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      final Object item) {
    final MatchScoreResponse entity = (MatchScoreResponse) item;
    // Position 1 is the hash, the same value the delete adapter and the UPDATE statements match
    // on.
    if (entity.getHash() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getHash());
    }
    if (entity.getPercentMatchPhone() == null) {
      statement.bindNull(2);
    } else {
      statement.bindDouble(2, entity.getPercentMatchPhone());
    }
    if (entity.getPercentMatchEmail() == null) {
      statement.bindNull(3);
    } else {
      statement.bindDouble(3, entity.getPercentMatchEmail());
    }
    if (entity.getPercentMatchName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindDouble(4, entity.getPercentMatchName());
    }
    // Positions 5 to 9 are the five count columns, in the same order that getItems reads them
    // back.
    if (entity.getCountMatchPhone() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getCountMatchPhone());
    }
    if (entity.getCountMatchEmail() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getCountMatchEmail());
    }
    if (entity.getCountMatchFullName() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getCountMatchFullName());
    }
    if (entity.getCountMatchFirstName() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getCountMatchFirstName());
    }
    if (entity.getCountMatchLastName() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getCountMatchLastName());
    }
    // Position 10 is time_in_millis, the last column.
    if (entity.getTimeInMillis() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, entity.getTimeInMillis());
    }
  }
}
