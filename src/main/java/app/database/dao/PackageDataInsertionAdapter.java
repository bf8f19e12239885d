/*
 * Writes one PackageData as an INSERT OR REPLACE into the apps table. Twelve getters are bound to
 * the twelve placeholders in the order of the column list in createQuery.
 * PackageDataDaoImpl.insertAll calls it once per list element. A conflict on a unique key deletes
 * the stored row and writes this one.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;


public final class PackageDataInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public PackageDataInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `apps` (`lmt`,`fmt`,`package_name`,`installer`,`size`,`version_name`,`version_code`,`install_directory`,`enabled`,`uid`,`uninstall`,`has_mock_permission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        // The cast throws for anything but PackageData. Bind positions 1 to 12 must keep matching
        // the column list, which has the same order PackageDataDaoImpl.getAll reads back by index.
        PackageData entity = (PackageData) o;
        // Each nullable getter is checked first, and null binds SQL NULL rather than 0, so absent
        // values stay distinct when read back.
        if (entity.getLastModifiedTime() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getLastModifiedTime());
        }
        if (entity.getFirstModifiedTime() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getFirstModifiedTime());
        }
        if (entity.getPackageName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPackageName());
        }
        if (entity.getInstaller() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getInstaller());
        }
        if (entity.getSize() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getSize());
        }
        if (entity.getVersionName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getVersionName());
        }
        if (entity.getVersionCode() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getVersionCode());
        }
        if (entity.getInstallDirectory() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getInstallDirectory());
        }
        // Booleans go in as integers: true as 1, false as 0, and null kept as NULL. getAll turns
        // them back with the nonzero-is-true rule.
        final Integer _tmp;
        if (entity.getEnabled() == null) {
            _tmp = null;
        } else {
            _tmp = entity.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp);
        }
        // The Integer uid is widened to long for binding.
        if (entity.getUid() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, entity.getUid());
        }
        final Integer _tmp_1;
        if (entity.getUninstalled() == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = entity.getUninstalled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getHasMockPermission() == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = entity.getHasMockPermission() ? 1 : 0;
        }
        if (_tmp_2 == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, _tmp_2);
        }
    }
}
