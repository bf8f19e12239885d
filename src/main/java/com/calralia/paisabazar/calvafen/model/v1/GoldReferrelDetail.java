/*
 * Innermost referral level: two text values, View_offer_details and Signed_In.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class GoldReferrelDetail {
    public String View_offer_details;
    public String Signed_In;
}
