/*
 * Pairs a status flag, message and code with one customer detail record.
 */
package com.calralia.paisabazar.calvafen.model.customerprofile;

public class CustomerProfileResponse {
    public boolean status;
    public String statusMessage;
    public String statusCode;
    public CustomerDetailModel response;
}
