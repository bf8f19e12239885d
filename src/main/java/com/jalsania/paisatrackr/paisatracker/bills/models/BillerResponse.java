/*
 * Adds a public list of GetBillerResponse entries to the fields it inherits from
 * CommonResponseModel.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;

import java.util.ArrayList;

public class BillerResponse extends CommonResponseModel {
  public ArrayList<GetBillerResponse> billers;
}
