/*
 * Supplies the fixed DELETE that BatchDaoImpl.deleteById binds with one batch id and reuses
 * through acquire and release.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BatchDeleteStatement extends SharedSQLiteStatement {
    public BatchDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The id matches exactly.
        return "DELETE FROM batch WHERE batch_id = ?";
    }
}
