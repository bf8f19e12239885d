/*
 * Carries one quote's customer, application, bureau, lead and applicant details, plus a nested
 * CreditReport, and flattens them into an Android Parcel. All fields except the report are
 * strings, and no setter checks or converts what it is given. writeToParcel and the Parcel
 * constructor walk the same nineteen fields in the same order, which is the only thing that ties a
 * value written on one side to the field that receives it on the other. CREATOR is how the
 * platform, and readList in CustomerDetail, rebuild instances.
 */
package com.calralia.paisabazar.calvafen.model.createAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.creditReport.CreditReport;

public class QuoteReport implements Parcelable {
    /**
     * The platform finds this by reflection under the exact name CREATOR, so it must stay public,
     * static and final; newArray backs typed array reads.
     */
    public static final Creator<QuoteReport> CREATOR = new Creator<QuoteReport>() {
        @Override
        public QuoteReport createFromParcel(Parcel in) {
            return new QuoteReport(in);
        }

        @Override
        public QuoteReport[] newArray(int size) {
            return new QuoteReport[size];
        }
    };
    private String customerId;
    private String applicationReferenceNumber;
    private String customerReferenceNumber;
    private String bureauId;
    /**
     * The only non-string field; it is nested as its own Parcelable rather than as a string.
     */
    private CreditReport Report;
    private String leadId;
    private String quoteId;
    private String bureauName;
    private String employmentTypeId;
    private String employmentTypeSubId;
    private String cityId;
    private String cityName;
    private String dateOfBirth;
    private String employerName;
    private String monthlySalary;
    private String emailAddress;
    private String completeName;
    private String genderId;
    private String pincode;

    /**
     * Leaves every field null; values arrive afterwards through the setters.
     */
    public QuoteReport() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(applicationReferenceNumber);
        dest.writeString(customerReferenceNumber);
        dest.writeString(bureauId);
        // Writes the report's class name and then its contents; a null report is written as a null
        // name and read back as null.
        dest.writeParcelable(Report, flags);
        dest.writeString(leadId);
        dest.writeString(quoteId);
        dest.writeString(bureauName);
        dest.writeString(employmentTypeId);
        dest.writeString(employmentTypeSubId);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(dateOfBirth);
        dest.writeString(employerName);
        dest.writeString(monthlySalary);
        dest.writeString(emailAddress);
        dest.writeString(completeName);
        dest.writeString(genderId);
        dest.writeString(pincode);
    }

    /**
     * Reads the nineteen values in write order. If leadId and quoteId were swapped here but not in
     * writeToParcel, each would silently receive the other's value, and a field inserted on only
     * one side would shift every later string by one slot.
     */
    public QuoteReport(Parcel in) {
        customerId = in.readString();
        applicationReferenceNumber = in.readString();
        customerReferenceNumber = in.readString();
        bureauId = in.readString();
        // The CreditReport class loader is passed so the nested class can be resolved when the
        // report is read back.
        Report = in.readParcelable(CreditReport.class.getClassLoader());
        leadId = in.readString();
        quoteId = in.readString();
        bureauName = in.readString();
        employmentTypeId = in.readString();
        employmentTypeSubId = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        dateOfBirth = in.readString();
        employerName = in.readString();
        monthlySalary = in.readString();
        emailAddress = in.readString();
        completeName = in.readString();
        genderId = in.readString();
        pincode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplicationReferenceNumber() {
        return applicationReferenceNumber;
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

    public String getEmploymentTypeId() {
        return employmentTypeId;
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

    /**
     * Kept as the string it was set with; nothing in this class parses it as a number.
     */
    public String getMonthlySalary() {
        return monthlySalary;
    }

    public String getPincode() {
        return pincode;
    }

    public String getQuoteId() {
        return quoteId;
    }

    /**
     * Returns the held report object itself, so changes made through it show up in this quote.
     */
    public CreditReport getReport() {
        return Report;
    }

    public void setApplicationReferenceNumber(String applicationReferenceNumber) {
        this.applicationReferenceNumber = applicationReferenceNumber;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public void setEmploymentTypeId(String employmentTypeId) {
        this.employmentTypeId = employmentTypeId;
    }

    public void setEmploymentTypeSubId(String employmentTypeSubId) {
        this.employmentTypeSubId = employmentTypeSubId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setMonthlySalary(String monthlySalary) {
        this.monthlySalary = monthlySalary;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * Assigns the capitalised field; the parameter name differs only in case, so no this-qualifier
     * is needed.
     */
    public void setReport(CreditReport report) {
        Report = report;
    }
}
