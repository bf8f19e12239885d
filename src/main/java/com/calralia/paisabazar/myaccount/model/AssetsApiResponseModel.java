/*
 * Wraps a response whose payload is a two-level map, where an outer string key leads to an inner
 * map from string keys to AssetsDataModel entries.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.annotations.Expose;
import com.calralia.base.model.ApiResponseBaseModel;

import java.io.Serializable;
import java.util.Map;

public class AssetsApiResponseModel extends ApiResponseBaseModel implements Serializable
{
    @Expose
    private Map<String, Map<String, AssetsDataModel>> response;

    public Map<String, Map<String, AssetsDataModel>> getResponse()
    {
        return response;
    }

    public void setResponse(Map<String, Map<String, AssetsDataModel>> response)
    {
        this.response = response;
    }
}
