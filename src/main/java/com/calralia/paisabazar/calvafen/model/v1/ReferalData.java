/*
 * A voucher code with the referrer's and referee's ReferalInfo contact data.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class ReferalData {

    public String voucherCode;
    public ReferalInfo referrerData;
    public ReferalInfo refereeData;
}
