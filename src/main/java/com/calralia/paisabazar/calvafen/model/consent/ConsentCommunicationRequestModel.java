/*
 * Public-field request naming a service, customer, communication type and event, carrying a
 * ConsentPayloadModel payload.
 */
package com.calralia.paisabazar.calvafen.model.consent;

public class ConsentCommunicationRequestModel {
    public String service;

    public String customerId;

    public String communicationType;

    public ConsentPayloadModel payload;

    public String event;

}
