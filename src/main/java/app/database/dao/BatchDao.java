/*
 * Declares the operations on batch records: one filtered list, two insert modes, lookup by id and
 * deletion by id.
 */
package app.database.dao;

import androidx.annotation.NonNull;

import app.bureau.model.BatchRecord;

import java.util.List;

public interface BatchDao {
    List getAll();

    void upsert(@NonNull BatchRecord batch);

    void insertIgnore(@NonNull BatchRecord batch);

    BatchRecord getById(@NonNull String batchId);

    void deleteById(@NonNull String batchId);
}
