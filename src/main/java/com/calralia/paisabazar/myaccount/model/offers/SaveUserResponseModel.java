/*
 * Maps the capitalised JSON keys Haserror, ReturnData and ReturnID onto camelCase Java fields
 * through @SerializedName.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import com.google.gson.annotations.SerializedName;

public class SaveUserResponseModel {

    @SerializedName("Haserror")
    public boolean hasError;

    @SerializedName("ReturnData")
    public String returnData;

    @SerializedName("ReturnID")
    public String returnID;
}
