/*
 * Holds the lead id carried inside an OldAdvisorLeadResponse.
 */
package com.calralia.paisabazar.calvafen.model.v1.sharingModels;

public class Response
{
    public String leadId;
}
