/*
 * Status flag, code and message plus a PaymentResponseV2 payload, all declared directly rather
 * than inherited from CommonV1Data.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CreditAssistPaymentResponseV2 {
    public boolean status;
    public String statusCode;
    public String statusMessage;
    public PaymentResponseV2 response;
}
