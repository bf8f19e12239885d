/*
 * Builds the DELETE that removes an apps row by package name, binding only that one field from
 * each PackageData.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;


public final class PackageDataDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public PackageDataDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `apps` WHERE `package_name` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        // A null package name binds NULL, and `package_name = NULL` is never true, so such an
        // entry deletes no row.
        PackageData entity = (PackageData) o;
        if (entity.getPackageName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getPackageName());
        }
    }
}
