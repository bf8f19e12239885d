package riskstore;

import java.util.List;

import app.permission.PermissionEntity;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;

/** Stores a sent list of permission states, so the next sync sends only what changed since. */
public final class InsertEntityListTask implements Runnable {

    public final RiskManagerTasks tasks;
    public final List<PermissionEntity> entities;

    public InsertEntityListTask(RiskManagerTasks tasks, List<PermissionEntity> entities) {
        this.tasks = tasks;
        this.entities = entities;
    }

    @Override
    public void run() {
        RiskManagerDatabase.getInstance(tasks.context).permissionDao().insertPermissions(entities);
    }
}
