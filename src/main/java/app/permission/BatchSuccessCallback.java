/*
 * Response handler for a batch upload of permission entities. Errors and failures log the batch id
 * and then defer to BaseResponseCallback. Success logs at debug level and queues a task that
 * stores the permissions held in PermissionsData into the risk-manager store.
 */
package app.permission;

import concurrency.executors.AppExecutors;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.mobileriskmanager.permission.PermissionsData;

import java.util.ArrayList;
import java.util.Objects;

import riskstore.InsertEntityListTask;
import riskstore.RiskManagerTasks;

public final class BatchSuccessCallback extends BaseResponseCallback {
    public final BatchRequest<PermissionEntity> batchRequest;
    public final PermissionsData permissionsData;

    public BatchSuccessCallback(PermissionsData permissionsData, BatchRequest<PermissionEntity> batchRequest) {
        this.permissionsData = permissionsData;
        this.batchRequest = batchRequest;
    }

    @Override // in.pelravex.common.network.BaseResponseCallback
    public final void onError() {
        this.permissionsData.logger.error("Batch Id", this.batchRequest.getId());
        super.onError();
    }

    @Override // in.pelravex.common.network.BaseResponseCallback
    public final void onFail() {
        this.permissionsData.logger.error("Batch Id", this.batchRequest.getId());
        super.onFail();
    }

    @Override // in.pelravex.common.network.BaseResponseCallback
    public final void onSuccess() {
        this.permissionsData.logger.debug("Batch Id", this.batchRequest.getId());
        RiskManagerTasks riskManagerTasks = this.permissionsData.riskManager;
        // The list that gets inserted comes from permissionsData, not from batchRequest.
        ArrayList<PermissionEntity> permissions = this.permissionsData.permissions;
        // Throws here in the callback, rather than inside the queued task, when riskManager is
        // null.
        Objects.requireNonNull(riskManagerTasks);
        // Insertion is handed to AppExecutors.executeSerial instead of running in this callback.
        AppExecutors.executeSerial(new InsertEntityListTask(riskManagerTasks, permissions));
    }
}
