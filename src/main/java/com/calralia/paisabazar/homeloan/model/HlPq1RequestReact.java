/*
 * Plain data holder for a home-loan request whose public fields are set and read directly; Integer
 * fields stay null when unset, and the bank and city are nested ResourceModel values.
 */
package com.calralia.paisabazar.homeloan.model;

public class HlPq1RequestReact {

    public String annualIncome;
    public String annualTurnOver;
    public String dob;
    public String email;
    public String emi;
    public Integer employmentType;
    public String interestRate;
    public Integer loanAmount;
    public String loanAmountType;
    public Integer loanStartingYear;
    public String loanTenure;
    public String mobileNumber;
    public String name;
    public String fullname;
    public String propertyCost;
    public Integer selectedLoanType;
    public Integer term;
    public Integer addCoBorrower;
    public ResourceModel accountBankId;
    public ResourceModel propertyCity;
}
