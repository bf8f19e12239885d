/*
 * Wraps a SupportDataModel payload in the shared API response base, leaving the payload null when
 * it is absent from the JSON.
 */
package com.calralia.paisabazar.myaccount.model;

import com.calralia.base.model.ApiResponseBaseModel;

import java.io.Serializable;

public class SupportApiResponseModel extends ApiResponseBaseModel implements Serializable
{
    private SupportDataModel response;

    public SupportDataModel getResponse()
    {
        return response;
    }

    public void setResponse(SupportDataModel response)
    {
        this.response = response;
    }
}
