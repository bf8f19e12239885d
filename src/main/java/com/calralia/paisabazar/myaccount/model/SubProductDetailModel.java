package com.calralia.paisabazar.myaccount.model;

import java.io.Serializable;

/** The one sub-product row of a lead (LeadDetailModel.subProductDetail; its fields are read by no caller). */
public class SubProductDetailModel implements Serializable {
}
