package com.pb.core.sso.network;

import okhttp3.ResponseBody;

import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.request.OtpRequest;
import com.pb.core.sso.models.request.VerifyQrCodeRequest;
import com.pb.core.sso.models.response.AuthResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Defines list of all APIs related to SSO.
 */
public interface SsoApiService {

  /**
   * Same endpoint as createAuthorizationCode, but this one parses into AuthResponse and the other
   * into ResponseBody. Paths start with "/", so Retrofit resolves them against the host root and drops any
   * path in the base URL.
   */
  @POST("/SSOSP/api/v1/oauth/authorize")
  Call<AuthResponse> createSSOAuthorizationCode(@Body AuthorizeRequest request);

  /**
   * Generates the Authorization code using oauth/authorize api
   */
  @POST("/SSOSP/api/v1/oauth/authorize")
  Call<ResponseBody> createAuthorizationCode(@Body AuthorizeRequest request);

  /**
   * Logout user.
   *
   * @param param Query params for logout.
   */
  @GET("/SSOSP/api/v1/oauth/logout")
  Call<ResponseBody> logoutUser(@HeaderMap Map<String, String> header,
      @QueryMap Map<String, Object> param);

  /**
   * Generates and send OTP to the user logged in.
   *
   * @param request contains mobile no., product id and visit id
   */
  @POST("/SSOSP/api/v1/customer/otp")
  Call<ResponseBody> createOtp(@HeaderMap Map<String, String> headerparam,
      @Body OtpRequest request);

  /**
   * Handles and sends qr code data to server for further verification.
   *
   * @param request contains data from verifies as a qr code response.
   * @return Data after processing of qr code.
   */
  @POST("/SSOSP/api/v1/qrCode/verify")
  Call<ResponseBody> verifyQrCode(@HeaderMap Map<String, String> headerparam,
      @Body VerifyQrCodeRequest request);
}
