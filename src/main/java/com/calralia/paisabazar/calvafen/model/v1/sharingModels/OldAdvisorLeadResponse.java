/*
 * Wraps one Response object, which holds a lead id.
 */
package com.calralia.paisabazar.calvafen.model.v1.sharingModels;

public class OldAdvisorLeadResponse
{
    public Response response;
}
