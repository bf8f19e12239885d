/*
 * Room delete adapter for sms_inbox_track that removes one row per MatchResult, matching its hash
 * against sms_id.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchResult;

public final class SmsTrackDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public SmsTrackDeleteAdapter(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `sms_inbox_track` WHERE `sms_id` = ?";
  }

  /**
   * The hash is compared with sms_id. A null hash binds NULL, which in SQL matches no row.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final Object item) {
    final MatchResult entity = (MatchResult) item;
    if (entity.getHash() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getHash());
    }
  }
}
