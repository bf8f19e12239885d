/*
 * Status envelope of flag, code and message around one LatestPaymentResponseBody.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class LatestPaymentResponse {
    public boolean status;
    public String statusCode;
    public String statusMessage;
    public LatestPaymentResponseBody response;
}
