/*
 * Plain request holder with public fields, not a Parcelable. The constructor starts calvaFenList
 * empty so callers can add to it at once.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import java.util.ArrayList;

public class OnDemandRefreshRequest {

    public ArrayList<String> calvaFenList;
    public String customerId;
    public String userId;
    public String intent;

    public OnDemandRefreshRequest()
    {
        calvaFenList=new ArrayList<String>();
    }

}
