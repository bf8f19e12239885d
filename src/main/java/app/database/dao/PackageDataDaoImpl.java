/*
 * Stores and reads PackageData records in the apps table through Room. insertAll and deleteAll
 * hand the whole list to an adapter inside one transaction, so either all rows are written or
 * removed, or none are. getAll copies each row of a fixed twelve-column query into new PackageData
 * objects through their setters. Every method first asserts that no coroutine transaction is
 * suspended on the database, so calls must block.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

public final class PackageDataDaoImpl implements PackageDataDao {
    public final RoomDatabase database;

    /**
     * Its INSERT OR REPLACE makes insertAll overwrite a row that conflicts on a unique key instead
     * of failing.
     */
    public final PackageDataInsertionAdapter insertionAdapter;

    /**
     * Deletes by package name alone; the other PackageData fields are ignored.
     */
    public final PackageDataDeletionAdapter deletionAdapter;

    public PackageDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PackageDataInsertionAdapter(database);
        this.deletionAdapter = new PackageDataDeletionAdapter(database);
    }

    @Override
    public void insertAll(final List<PackageData> installedAppList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and executes once per element. An empty list commits an empty
            // transaction, and a failing element rolls back the rows already inserted in this
            // call.
            insertionAdapter.insert(installedAppList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<PackageData> arrayList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count from handleMultiple is discarded, so packages with no stored
            // row are skipped silently.
            deletionAdapter.handleMultiple(arrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PackageData> getAll() {
        // Each column is aliased in a fixed order, so the loop below reads by index 0 to 11
        // instead of by name. Adding or reordering a column here needs the same change to those
        // indices.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `apps`.`lmt` AS `lmt`, `apps`.`fmt` AS `fmt`, `apps`.`package_name` AS `package_name`, `apps`.`installer` AS `installer`, `apps`.`size` AS `size`, `apps`.`version_name` AS `version_name`, `apps`.`version_code` AS `version_code`, `apps`.`install_directory` AS `install_directory`, `apps`.`enabled` AS `enabled`, `apps`.`uid` AS `uid`, `apps`.`uninstall` AS `uninstall`, `apps`.`has_mock_permission` AS `has_mock_permission` FROM apps", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // An empty table yields an empty list.
            final List<PackageData> _result = new ArrayList<PackageData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PackageData _item;
                // Each object is filled field by field through setters rather than through a
                // constructor.
                _item = new PackageData();
                final Long _tmpLastModifiedTime;
                // Every field keeps SQL NULL as null, so a PackageData read back can hold null in
                // any field.
                if (_cursor.isNull(0)) {
                    _tmpLastModifiedTime = null;
                } else {
                    _tmpLastModifiedTime = _cursor.getLong(0);
                }
                _item.setLastModifiedTime(_tmpLastModifiedTime);
                final Long _tmpFirstModifiedTime;
                if (_cursor.isNull(1)) {
                    _tmpFirstModifiedTime = null;
                } else {
                    _tmpFirstModifiedTime = _cursor.getLong(1);
                }
                _item.setFirstModifiedTime(_tmpFirstModifiedTime);
                final String _tmpPackageName;
                if (_cursor.isNull(2)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(2);
                }
                _item.setPackageName(_tmpPackageName);
                final String _tmpInstaller;
                if (_cursor.isNull(3)) {
                    _tmpInstaller = null;
                } else {
                    _tmpInstaller = _cursor.getString(3);
                }
                _item.setInstaller(_tmpInstaller);
                final Long _tmpSize;
                if (_cursor.isNull(4)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(4);
                }
                _item.setSize(_tmpSize);
                final String _tmpVersionName;
                if (_cursor.isNull(5)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(5);
                }
                _item.setVersionName(_tmpVersionName);
                final String _tmpVersionCode;
                if (_cursor.isNull(6)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(6);
                }
                _item.setVersionCode(_tmpVersionCode);
                final String _tmpInstallDirectory;
                if (_cursor.isNull(7)) {
                    _tmpInstallDirectory = null;
                } else {
                    _tmpInstallDirectory = _cursor.getString(7);
                }
                _item.setInstallDirectory(_tmpInstallDirectory);
                final Boolean _tmpEnabled;
                // Booleans are stored as integers. NULL stays null, 0 becomes false and any other
                // value becomes true; for example, 2 reads as true.
                final Integer _tmp;
                if (_cursor.isNull(8)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(8);
                }
                if (_tmp == null) {
                    _tmpEnabled = null;
                } else {
                    _tmpEnabled = _tmp != 0;
                }
                _item.setEnabled(_tmpEnabled);
                final Integer _tmpUid;
                if (_cursor.isNull(9)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getInt(9);
                }
                _item.setUid(_tmpUid);
                final Boolean _tmpUninstalled;
                final Integer _tmp_1;
                if (_cursor.isNull(10)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(10);
                }
                if (_tmp_1 == null) {
                    _tmpUninstalled = null;
                } else {
                    _tmpUninstalled = _tmp_1 != 0;
                }
                _item.setUninstalled(_tmpUninstalled);
                final Boolean _tmpHasMockPermission;
                final Integer _tmp_2;
                if (_cursor.isNull(11)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(11);
                }
                if (_tmp_2 == null) {
                    _tmpHasMockPermission = null;
                } else {
                    _tmpHasMockPermission = _tmp_2 != 0;
                }
                _item.setHasMockPermission(_tmpHasMockPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even if building a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
