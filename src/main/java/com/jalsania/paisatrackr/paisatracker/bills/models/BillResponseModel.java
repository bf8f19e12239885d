/*
 * Public-field reply with a message, a bill id and a status code, which Gson reads from the key
 * status_code.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import com.google.gson.annotations.SerializedName;

public class BillResponseModel {

   @SerializedName("status_code") public int statusCode;
   public String message;

   public String billId;

}
