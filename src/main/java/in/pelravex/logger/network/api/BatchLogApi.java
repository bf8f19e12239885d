/*
 * Retrofit endpoint that POSTs a BatchRequest body to a full URL chosen per call, sends the batch
 * id in a batchId header, and returns a StatusMessageResponse.
 */
package in.pelravex.logger.network.api;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BatchLogApi {
    @POST
    Call<StatusMessageResponse> postBatch(@Url String url, @Body BatchRequest batchRequest, @Header("batchId") String batchId);
}
