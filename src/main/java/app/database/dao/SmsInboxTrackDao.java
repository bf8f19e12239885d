/*
 * Declares SMS inbox track storage: add a list of tracks, delete listed tracks, or delete all of
 * them.
 */
package app.database.dao;

import androidx.annotation.NonNull;

import app.bureau.model.MatchResult;

import java.util.List;

public interface SmsInboxTrackDao {

    void insertTracks(@NonNull final List<MatchResult> list);


    void deleteTracks(@NonNull final List<MatchResult> list);

    void deleteAllTracks();
}
