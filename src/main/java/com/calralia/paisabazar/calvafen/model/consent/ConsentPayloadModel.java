/*
 * Public-field payload of mobile number, email, an integer product id and an integer getStatus
 * value.
 */
package com.calralia.paisabazar.calvafen.model.consent;

public class ConsentPayloadModel {
    public String mobileNo;

    public String emailId;

    public int productId;

    public int getStatus;
}
