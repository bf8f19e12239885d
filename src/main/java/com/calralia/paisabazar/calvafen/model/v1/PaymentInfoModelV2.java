/*
 * Groups the data for a payment request: customer and collections ids, payment and rectification
 * plan names, a nested PaymentUserInfoV2 and PaymentModelUtmDataV2, a string map of rank factors,
 * and an add-on. requestSource starts as "APP".
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.HashMap;

public class PaymentInfoModelV2 {

    public String customerId;
    public String collectionsUserId;
    public String collectionsOrderId;

    public String productType;
    public String requestSource = "APP";
    public String paymentPlanName;
    public String rectificationPlanName;
    public PaymentUserInfoV2 userInfo;
    public PaymentModelUtmDataV2 utmData;
    public HashMap<String, String> rankFactors;
    public OtherProductAddOn otherProductAddOn;
}
