/*
 * Body for the OTP call: mobile number, product id and visit id, sent as they are.
 */
package com.pb.core.sso.models.request;

public class OtpRequest {
  public String mobileNo;
  public int productId;
  public String visitId;
}
