package com.pb.core.sso.models.response;

import com.pb.core.sso.models.request.SSORequest;

/**
 * POJO class for API call results.
 */
public class SSOResponse {
  /**
   * Links a result to the SSORequest that produced it.
   */
  public boolean isSuccess;

  public String type;

  public Object response;

  public SSORequest request;

  /**
   * The server's message for a failed request: its statusMessage, or the text it sent; "" when
   * the request succeeded or no message came.
   */
  public String getMessage() {
    if (isSuccess) {
      return "";
    }
    if (response instanceof com.calralia.paisabazar.calvafen.model.v1.CommonV1Data) {
      String message = ((com.calralia.paisabazar.calvafen.model.v1.CommonV1Data) response).statusMessage;
      return message == null ? "" : message;
    }
    return response instanceof String ? (String) response : "";
  }
}
