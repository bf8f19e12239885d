package com.calralia.paisabazar.loanapply.model;

/**
 * A loan quote the customer applies to (LoanQuoteFragment, PersonalLoanQuoteFragment), sent by
 * PersonalLoanController.applyQuote.
 */
public class ApplyModel {
    public String leadId;
    /** The personal-loan service's host, 5 (as PersonalLoanRequest's host_id). */
    public int hostId;
    /** The bank's id in its digestHex form. */
    public String applyBankId;
    public String productType;
    /** No caller sets it; "0" (none) leaves interest_rate_type_id out of the apply request. */
    public String interestRateTypeId = "0";
}
