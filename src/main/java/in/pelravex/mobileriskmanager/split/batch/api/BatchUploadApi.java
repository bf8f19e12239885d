package in.pelravex.mobileriskmanager.split.batch.api;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;

import app.network.callback.b_2;

import p10.a_2;
import p10.i_2;
import p10.o_2;
import p10.y_2;

/**
 * Each call supplies its own target URL, the batch body and a batchId string.
 */
public interface BatchUploadApi {
    @o_2
    b_2<StatusMessageResponse> uploadBatch(
            @y_2 String url,
            @a_2 BatchRequest request,
            @i_2("batchId") String batchId);
}
