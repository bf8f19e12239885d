package com.calralia.paisabazar.myaccount.model;

import java.io.Serializable;

/** The one asset entry in AssetsApiResponseModel.response (its fields are read by no caller). */
public class AssetsDataModel implements Serializable {
}
