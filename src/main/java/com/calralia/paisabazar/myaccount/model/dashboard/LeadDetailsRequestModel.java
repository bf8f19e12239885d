/*
 * Request body with a customer id, a request type and a list of lead id strings.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import java.util.List;

public class LeadDetailsRequestModel {
    public String customerId;

    public String requestType;

    public List<String> leadId;
}
