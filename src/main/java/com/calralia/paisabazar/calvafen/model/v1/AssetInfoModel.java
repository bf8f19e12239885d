/*
 * Holds only a status flag, code and message, the same three fields as CommonV1Data but without
 * its Parcelable support.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class AssetInfoModel {
  public boolean status;
  public String statusCode;
  public String statusMessage;
}
