package com.calralia.paisabazar.calvafen.model.v1;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable or be marked transient.
 */
public class ScoreChangeReason implements Serializable {

    /*
    "scoreChangeReasonType": "z7 - Others",
    "accountNumber": "4455XXXXXXXX6262",
    "accountDescription": "Account Handed over for Collection",
    "status": "1",
    "createdAt": "2021-09-28",
    "updatedAt": "2021-09-28",
    "accountType": "Collection account",
    "scoreChangeDate": "2021-0-06T12:08:28",
    "enquiryReason": "",
    "dateOfRequest": "",
    "subscriberName": ""
     */

    public String scoreChangeReasonType;
    public String accountNumber;
    public String accountDescription;
    public String status;
    public String createdAt;
    public String updatedAt;
    public String accountType;
    /**
     * Date fields are raw strings and are not parsed here; their formats can differ.
     */
    public String scoreChangeDate;
    public String enquiryReason;
    public String dateOfRequest;
    public String subscriberName;
}
