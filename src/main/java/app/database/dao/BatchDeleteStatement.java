package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BatchDeleteStatement extends SharedSQLiteStatement {
    public BatchDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // An id without wildcards matches exactly, except that ASCII case is ignored.
        return "DELETE FROM batch WHERE batch_id LIKE ?";
    }
}
