package com.pb.core.sso.models.response;

/**
 * Response class for the authorization code call.
 * Url-{@link com.pb.core.sso.network.SsoApiService}
 */
public class AuthResponse {

  /**
   * The status fields are strings; response holds the authorization payload.
   */
  public String statusCode;

  public String statusMessage;

  public String status;

  public Authorization response;
}
