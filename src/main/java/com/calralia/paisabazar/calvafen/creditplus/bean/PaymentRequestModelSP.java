package com.calralia.paisabazar.calvafen.creditplus.bean;

/**
 * Holds a payment request: the collections order id, gateway type and flags, with the user's
 * details nested in userInfo.
 */
public class PaymentRequestModelSP {

    public String collectionsOrderId;
    public String paymentGatewayType;
    public String siteUserIdentifier;
    public boolean isPbPaytmGatewayActive;
    public boolean scorePlus;

    public PaymentInfoModelCP userInfo;

}
