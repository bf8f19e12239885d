/*
 * Result of a payment call: a lead id, an HTML form and a flag for posting it.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class PaymentResponseV2 {

    public String leadId;
    public String htmlForm;
    public boolean formPost;
}
