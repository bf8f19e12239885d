/*
 * Top referral level, leading through Credit_Report_Referral to PB_Gold and its details.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class GoldReferrelModel {
    public GoldCreditReferrel Credit_Report_Referral;
}
