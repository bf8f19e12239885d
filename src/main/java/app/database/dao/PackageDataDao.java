/*
 * Declares bulk insert, bulk delete and full listing for PackageData records.
 */
package app.database.dao;

import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;

import java.util.List;

public interface PackageDataDao {

    void insertAll(List<PackageData> installedAppList);

    void deleteAll(List<PackageData> arrayList);

    List<PackageData> getAll();
}
