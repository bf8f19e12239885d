/*
 * One account's details for a collection lead: identifiers, account number, name, type and status,
 * reporting and opening dates, amount past due, delay count, maximum DPD, settlement offer id and
 * a redirect URL. Every value, counts and amounts included, is a string.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CreateLeadAccountDetailModel {
    public String userId;
    public String institutionId;
    public String accountId;
    public String accountNumber;
    public String accountName;
    public String createdAt;
    public String updatedAt;
    public String status;
    public String mobileNumber;
    public String accountType;
    public String accountStatus;
    public String delayedPaymentInNumber;
    public String applicationCreditReportAccountId;
    public String applicationId;
    public String settlementOfferId;
    public String dateReported;
    public String dateOpened;
    public String amountPastDue;
    public String otherDetails;
    public String maxDpd;
    public String redirectUrl;
}
