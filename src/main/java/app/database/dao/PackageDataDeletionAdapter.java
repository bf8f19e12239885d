package app.database.dao;

import androidx.room.RoomDatabase;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;

import persistence.EntityStatementAdapter;

/**
 * Binds only the package name of each entity for a single-row delete.
 */
public final class PackageDataDeletionAdapter extends EntityStatementAdapter {
    public PackageDataDeletionAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `apps` WHERE `package_name` = ?";
    }

    @Override
    public final void bind(sqlite.SqlStatement statement, Object o) {
        PackageData entity = (PackageData) o;
        // A null name binds NULL, and since NULL = NULL is never true, nothing is deleted.
        if (entity.getPackageName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getPackageName());
        }
    }
}
