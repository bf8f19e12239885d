/*
 * Declares permission storage: bulk insert, delete everything, and read every stored permission.
 */
package app.database.dao;

import app.permission.PermissionEntity;

import java.util.List;

public interface PermissionDao {
    void insertPermissions(List<PermissionEntity> permissionList);

    void deleteAllPermissions();

    List<PermissionEntity> getPermissions();
}
