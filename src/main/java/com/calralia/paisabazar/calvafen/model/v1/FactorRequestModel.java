package com.calralia.paisabazar.calvafen.model.v1;

/**
 * Data model class for Rank Factor screen data request
 */
public class FactorRequestModel {

    //Add here the name as the Key and the member variable Name as the value
    //For e.g, UserId key will have value "userId"
    public String userId;
    /**
     * Renaming any of these fields changes the request key it is sent under.
     */
    public String applicationId;
    public String calvaFenType;
    public String applicationCreditReportAccountId;
}
