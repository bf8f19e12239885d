/*
 * Base response fields, a status code and message as strings and a boolean status, which
 * CreateVisit extends.
 */
package com.calralia.paisabazar.creditcard.model;

public class PbResponseModel {
    public String statusCode;
    public String statusMessage;
    public boolean status;
}
