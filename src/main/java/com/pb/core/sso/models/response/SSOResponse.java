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
}
