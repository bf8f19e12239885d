/*
 * Tracking values for PaymentInfoModelV2; every field starts non-null, so unset ones stay empty
 * strings.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class PaymentModelUtmDataV2 {

    public String utmMedium = "";
    public String utmCampaign = "";
    public String utmContent = "5.35.4";
    public String utmTitle = "";
    public String utmSource = "app_android";
    public String utmTerm = "PAISABAZAR_CREDIT_ADVISOR";
}
