package com.calralia.paisabazar.calvafen.model.v1;

/**
 * Data model class for Payment API
 */
public class PaymentRequestModel {

    /**
     * use the same name for variable and key value
     */
    public String paymentGatewayType;
    public PaymentInfoModel userInfo; // Add all the fields in the single model class
    public String siteUserIdentifier; // Unique identifier. Either Customer Id or user Id
    /**
     * scorePlus and isPbPaytmGatewayActive default to false when not set.
     */
    public boolean scorePlus;
    public boolean isPbPaytmGatewayActive;
}
