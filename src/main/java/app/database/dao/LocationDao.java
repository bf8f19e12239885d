/*
 * Declares location storage: insert one LocationEntity, delete every stored location, or read all
 * of them back.
 */
package app.database.dao;

import androidx.annotation.NonNull;

import in.pelravex.mobileriskmanager.database.entities.LocationEntity;

import java.util.List;

public interface LocationDao {
    void insertLocation(@NonNull LocationEntity location);

    void deleteAllLocations();

    List<LocationEntity> getLocations();
}
