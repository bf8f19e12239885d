/*
 * Wraps one server reply: a status flag, a numeric status code, and the customer record found
 * under the JSON key response.
 */
package com.calralia.paisabazar.personalloan.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailResponse {

    @SerializedName("status")
    public boolean status;
    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("response")
    public CustomerDetail customerDetail;

}
