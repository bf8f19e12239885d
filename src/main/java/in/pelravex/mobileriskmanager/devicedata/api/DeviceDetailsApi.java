package in.pelravex.mobileriskmanager.devicedata.api;

import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceDetailsApi {

    /**
     * Posts one device snapshot to this path, together with the caller's batch id.
     */
    @POST("datasource/individual/device/details")
    Call<StatusMessageResponse> sendDeviceDetails(
            @Body
            DeviceInfo deviceInfo,

            @Header("batchId")
            String batchId
    );
}
