/*
 * Holds a status reply: an untyped payload, a success flag, a status code and a message.
 */
package com.calralia.paisabazar.login.model;

public class VerifyQrCodeResponse {

    public Object response;
    public boolean status;
    public String statusCode;
    public String statusMessage;

}
