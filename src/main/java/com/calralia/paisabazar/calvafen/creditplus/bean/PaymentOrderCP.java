package com.calralia.paisabazar.calvafen.creditplus.bean;

/**
 * Carries a single order status string.
 */
public class PaymentOrderCP {

  public String orderStatus;
}
