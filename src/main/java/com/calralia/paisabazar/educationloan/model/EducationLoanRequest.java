package com.calralia.paisabazar.educationloan.model;

import java.io.Serializable;

/**
 * An education-loan quote request: filled by the education loan form (and the EMI calculator),
 * completed with the lead/UTM values by EducationLoanQuoteActivity and sent field by field by
 * EducationLoanPresenter.submitRequest.
 */
public class EducationLoanRequest implements Serializable {
    public String hostId = "";
    public String monthlyIncome = "";
    public String customerName = "";
    public String customerId = "";
    public String email = "";
    public String mobileNumber = "";
    public int cityId;
    public int productType;
    public int genderId;
    public String dateOfBirth = "";
    public String loanRequestedAmount = "";
    public String loanRequestedTenure = "";
    public String leadId = "";
    public int employmentTypeId;
    public int countryStudyId;
    public int courseId;
    public int coBorrowerRelationshipId;
    public String sessionId = "";
    /** 1 when the user declined to be called (the consent box left unchecked). */
    public int doNotCall;
    /** The UTM medium, sent as utm_medium/term/campaign/source. */
    public String utm = "";
    public String utmSource = "";
    public String productCode = "";
}
