/*
 * Carries one user's applicant and credit bureau details as a read-only record. Every field is a
 * private String with a matching getter, and the class declares no setters or constructors.
 */
package com.calralia.paisabazar.login.model;

/**
 * With only the implicit no-argument constructor and no setters, fields can be filled only by
 * reflection-based code. Otherwise each getter returns null.
 */
public class BureauUserDetail {

    /**
     * Reference and id fields stay Strings, so ids come back exactly as received, leading zeros
     * included.
     */
    private String applicationReferenceNumber;
    private String completeName;
    /**
     * Date of birth is unparsed text; the class enforces no format.
     */
    private String dateOfBirth;
    private String mobileNumber;
    /**
     * Salary is a String too, so callers must parse it before any arithmetic and must handle null
     * or non-numeric text.
     */
    private String monthlySalary;
    private String panCardNo;
    private String referenceNumber;
    private String leadId;
    private String customerId;
    private String bureauId;
    private String bureauName;
    private String emailAddress;
    private String quoteId;
    /**
     * The address is split over three free-text lines, and no getter joins them.
     */
    private String address1;
    private String address2;
    private String address3;
    /**
     * Employment type and subtype each come as a display value plus a separate id.
     */
    private String employmentType;
    private String employmentTypeId;
    private String employmentTypeSub;
    private String employmentTypeSubId;
    private String employerName;
    private String customerReferenceNumber;
    private String cityId;
    private String cityName;
    private String pincode;
    private String genderId;
    private String title;
    private String switchProductId;
    private String switchCromaLeadId;
    private String switchQuoteId;
    private String passportNo;
    private String voterId;
    /**
     * Entry time is also raw text with no format check.
     */
    private String bureauEntryTime;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getApplicationReferenceNumber() {
        return applicationReferenceNumber;
    }

    public String getBureauEntryTime() {
        return bureauEntryTime;
    }

    public String getBureauId() {
        return bureauId;
    }

    public String getBureauName() {
        return bureauName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmployerName() {
        return employerName;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public String getEmploymentTypeId() {
        return employmentTypeId;
    }

    public String getEmploymentTypeSub() {
        return employmentTypeSub;
    }

    public String getEmploymentTypeSubId() {
        return employmentTypeSubId;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMonthlySalary() {
        return monthlySalary;
    }

    public String getPanCardNo() {
        return panCardNo;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPincode() {
        return pincode;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSwitchCromaLeadId() {
        return switchCromaLeadId;
    }

    public String getSwitchProductId() {
        return switchProductId;
    }

    public String getSwitchQuoteId() {
        return switchQuoteId;
    }

    public String getTitle() {
        return title;
    }

    public String getVoterId() {
        return voterId;
    }
}
