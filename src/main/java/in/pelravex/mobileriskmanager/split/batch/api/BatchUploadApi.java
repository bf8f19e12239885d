/*
 * Retrofit endpoint that POSTs a serialized batch request to a caller-supplied full URL, sending
 * the batch id in a header.
 */
package in.pelravex.mobileriskmanager.split.batch.api;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BatchUploadApi {
    @POST
    Call<StatusMessageResponse> uploadBatch(
            @Url String url,
            @Body BatchRequest request,
            @Header("batchId") String batchId);
}
