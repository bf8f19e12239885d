/*
 * Implements SmsInboxTrackDao on Room for the sms_inbox_track table. Inserts replace conflicting
 * rows, listed deletes match each track's hash against sms_id, and a shared DELETE clears the
 * table. Every operation checks it is off the main thread and runs inside one transaction.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bureau.model.MatchResult;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmsInboxTrackDao_Impl implements SmsInboxTrackDao {
  public final RoomDatabase __db;

  // Adapter that writes tracks with INSERT OR REPLACE.
  public final SmsTrackInsertAdapter __insertAdapterOfMatchResult;

  // Adapter that deletes one row per track, matched on sms_id.
  public final SmsTrackDeleteAdapter __deleteAdapterOfMatchResult;

  // Shared parameterless DELETE that empties sms_inbox_track.
  public final DeleteAllSmsTracksStatement __deleteAllSmsTracksStatement;

  public SmsInboxTrackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMatchResult = new SmsTrackInsertAdapter(this.__db);
    this.__deleteAdapterOfMatchResult = new SmsTrackDeleteAdapter(this.__db);
    new DeleteOldSmsTracksStatement(this.__db);
    this.__deleteAllSmsTracksStatement = new DeleteAllSmsTracksStatement(this.__db);
  }

  // Saves every track in one transaction. A track that conflicts with a stored row replaces it.
  @Override
  public void insertTracks(final List<MatchResult> list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertAdapterOfMatchResult.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed track by hash in one transaction. Tracks with no stored row are passed
  // over, and the rest are still deleted.
  @Override
  public void deleteTracks(final List<MatchResult> list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deleteAdapterOfMatchResult.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties sms_inbox_track. The shared statement is released in the finally, even on failure.
  @Override
  public void deleteAllTracks() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __deleteAllSmsTracksStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllSmsTracksStatement.release(_stmt);
    }
  }
}
