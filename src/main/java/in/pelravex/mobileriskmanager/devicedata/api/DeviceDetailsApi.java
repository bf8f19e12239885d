package in.pelravex.mobileriskmanager.devicedata.api;

import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;

import app.network.callback.b_2;

import p10.i_2;
import p10.o_2;

public interface DeviceDetailsApi {

    /**
     * Posts one device snapshot to this path, together with the caller's batch id.
     */
    @o_2("datasource/individual/device/details")
    b_2<StatusMessageResponse> sendDeviceDetails(
            @p10.a_2
            DeviceInfo deviceInfo,

            @i_2("batchId")
            String batchId
    );
}
