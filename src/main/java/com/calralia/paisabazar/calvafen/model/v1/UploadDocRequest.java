/*
 * Ids of the user, visit, customer and visitor, with the list of asset ids.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.ArrayList;

public class UploadDocRequest {
    public String userId;
    public String visitId;
    public String customerId;
    public String visitorId;
    public ArrayList<String> assetIds;
}
