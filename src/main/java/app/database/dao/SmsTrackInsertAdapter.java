/*
 * Room insert adapter for sms_inbox_track. It uses INSERT OR REPLACE and binds a MatchResult's
 * hash, flag and timestamp into sms_id, read and time.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchResult;

public final class SmsTrackInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public SmsTrackInsertAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `sms_inbox_track` (`sms_id`,`read`,`time`) VALUES (?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final Object item) {
    final MatchResult entity = (MatchResult) item;
    if (entity.getHash() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getHash());
    }
    // The flag has three states: null stays NULL, true becomes 1 and false becomes 0, so an absent
    // flag stays distinct from false.
    final Integer _tmp = entity.getFlag() == null ? null : (entity.getFlag() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, _tmp);
    }
    // A null timestamp stores NULL in time.
    if (entity.getTimestamp() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getTimestamp());
    }
  }
}
