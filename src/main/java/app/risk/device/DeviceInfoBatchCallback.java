/*
 * Logs the hash of a submitted DeviceInfo batch for each outcome of its network request. Errors
 * and failures are logged at error level and then passed on to the base callback. Success is
 * logged only at debug level and does not call the base implementation.
 */
package app.risk.device;

import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.mobileriskmanager.devicedata.DeviceData;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;

public final class DeviceInfoBatchCallback extends BaseResponseCallback {
    public final DeviceData deviceData;
    public final DeviceInfo deviceInfo;

    @Override
    public void onError() {
        this.deviceData.logger.error("Batch Id", this.deviceInfo.getHash());
        super.onError();
    }

    @Override
    public void onFail() {
        this.deviceData.logger.error("Batch Id", this.deviceInfo.getHash());
        super.onFail();
    }

    @Override
    public void onSuccess() {
        this.deviceData.logger.debug("Batch Id", this.deviceInfo.getHash());
    }

    public DeviceInfoBatchCallback(DeviceData deviceData, DeviceInfo deviceInfo) {
        this.deviceData = deviceData;
        this.deviceInfo = deviceInfo;
    }
}
