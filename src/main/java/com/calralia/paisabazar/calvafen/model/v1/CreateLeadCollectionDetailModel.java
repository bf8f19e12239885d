/*
 * Groups a list of account detail entries under one institution id.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateLeadCollectionDetailModel {
  public String institutionId;
  /**
   * The serialized name is the same as the field name.
   */
  @SerializedName("accountDetails")
  public ArrayList<CreateLeadAccountDetailModel> accountDetails;
}
