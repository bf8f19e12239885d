package in.pelravex.logger.network.api;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;

import app.network.callback.b_2;

import p10.a_2;
import p10.i_2;
import p10.o_2;
import p10.y_2;

public interface BatchLogApi {
    /**
     * Each call supplies its own url along with the batchId string.
     */
    @o_2
    b_2<StatusMessageResponse> postBatch(@y_2 String url, @a_2 BatchRequest batchRequest, @i_2("batchId") String batchId);
}
