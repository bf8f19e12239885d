package com.calralia.paisabazar.loanapply.model;

/**
 * A loan quote the customer applies to (LoanQuoteFragment, PersonalLoanQuoteFragment), sent by
 * PersonalLoanController.applyQuote.
 */
public class ApplyModel {
    public String leadId;
    public String bankIdHash;
    public String pid;
    public int requestType;
    public int fp_id;
    public String productType;
    public String hostId;
    public String applyBankId;
    /** No caller sets it; "0" (none) leaves interest_rate_type_id out of the apply request. */
    public String interestRateTypeId = "0";
}
