/*
 * Declares how contact tracks are stored and read back: insert one record, insert a list of
 * records, or fetch every record.
 */
package app.database.dao;

import androidx.annotation.NonNull;

import app.bureau.model.ContactTrack;

import java.util.List;

public interface DataRecordDao {
    void insertRecord(@NonNull ContactTrack dataRecord);

    void insertRecords(@NonNull List<ContactTrack> dataRecords);

    List<ContactTrack> getAllRecords();
}
