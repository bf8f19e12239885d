/*
 * Collects one applicant's personal, contact, identity, employment, address and application
 * identifiers as strings, together with three nested Parcelables (a CreditReport, a
 * QuestionToCustomer held as bureauLastResponse and a CreditReportQuestion held as
 * quoteLastResponse), and passes them between Android components as a Parcel. Private fields are
 * reached through plain getters and setters with no validation or conversion, so numeric-looking
 * values such as monthlySalary, pincode and the many ids stay strings. applicationStatus and
 * quoteLastResponse are public and have no accessors. writeToParcel and the Parcel constructor
 * walk all 39 fields in the same fixed order, which is the only contract of the parcelled format.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.creditReport.CreditReport;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CreditReportQuestion;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.QuestionToCustomer;

public class Detail implements Parcelable {
    private String dateOfBirth;
    private String employmentTypeSub;
    private String passportNo;
    private String customerReferenceNumber;
    private String voterId;
    private String switchCromaLeadId;
    private String bureauId;
    private String referenceNumber;
    private String cityName;
    /**
     * The name is capitalised, unlike the other fields; getReport and setReport read and write it,
     * and the Parcel format stores it as the tenth entry, after cityName.
     */
    private CreditReport Report;
    private String leadId;
    private String address1;
    private String address2;
    private String address3;
    private String designationId;
    private String switchQuoteId;
    private String employerName;
    private String employmentType;
    private String title;
    private String applicationReferenceNumber;
    private String customerId;
    private String completeName;
    private String switchProductId;
    private String professionTypeId;
    private String bureauEntryTime;
    private String quoteId;
    private String emailAddress;
    private String genderId;
    private String bureauName;
    private String pincode;
    /**
     * Its getter and setter use the bureauLastResponse name; in the Parcel it sits between pincode
     * and monthlySalary.
     */
    private QuestionToCustomer bureauLastResponse;
    private String monthlySalary;
    private String panCardNo;
    private String mobileNumber;
    private String cityId;
    private String employmentTypeSubId;
    private String employmentTypeId;
    /**
     * These two public fields have no getters or setters but are still parcelled, as the last two
     * entries.
     */
    public String applicationStatus;
    public CreditReportQuestion quoteLastResponse;

    /**
     * Leaves every field null so callers fill it through setters and the public fields; parcelling
     * such an instance writes null strings and null Parcelables, which read back as null.
     */
    public Detail() {
    }

    /**
     * Reads entries in exactly the order writeToParcel writes them; because most neighbouring
     * entries are strings, a swapped pair of reads often raises no error and just moves values
     * between fields, for example passportNo landing in customerReferenceNumber.
     */
    public Detail(Parcel in) {
        dateOfBirth = in.readString();
        employmentTypeSub = in.readString();
        passportNo = in.readString();
        customerReferenceNumber = in.readString();
        voterId = in.readString();
        switchCromaLeadId = in.readString();
        bureauId = in.readString();
        referenceNumber = in.readString();
        cityName = in.readString();
        // Each nested Parcelable is read with its own class's loader so the Parcel can instantiate
        // it; a null written by writeParcelable reads back as null.
        Report = in.readParcelable(CreditReport.class.getClassLoader());
        leadId = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        address3 = in.readString();
        designationId = in.readString();
        switchQuoteId = in.readString();
        employerName = in.readString();
        employmentType = in.readString();
        title = in.readString();
        applicationReferenceNumber = in.readString();
        customerId = in.readString();
        completeName = in.readString();
        switchProductId = in.readString();
        professionTypeId = in.readString();
        bureauEntryTime = in.readString();
        quoteId = in.readString();
        emailAddress = in.readString();
        genderId = in.readString();
        bureauName = in.readString();
        pincode = in.readString();
        // Second nested object, read between pincode and monthlySalary to match the write
        // sequence.
        bureauLastResponse = in.readParcelable(QuestionToCustomer.class.getClassLoader());
        monthlySalary = in.readString();
        panCardNo = in.readString();
        mobileNumber = in.readString();
        cityId = in.readString();
        employmentTypeSubId = in.readString();
        employmentTypeId = in.readString();
        applicationStatus = in.readString();
        // Final read in the sequence; any entry appended to writeToParcel must be read after this
        // one.
        quoteLastResponse = in.readParcelable(CreditReportQuestion.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a Detail and newArray to allocate typed arrays,
     * for example when a Detail array is unparcelled.
     */
    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getApplicationReferenceNumber() {
        return applicationReferenceNumber;
    }

    public void setApplicationReferenceNumber(String applicationReferenceNumber) {
        this.applicationReferenceNumber = applicationReferenceNumber;
    }

    public String getBureauEntryTime() {
        return bureauEntryTime;
    }

    public void setBureauEntryTime(String bureauEntryTime) {
        this.bureauEntryTime = bureauEntryTime;
    }

    public String getBureauId() {
        return bureauId;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    public QuestionToCustomer getBureauLastResponse() {
        return bureauLastResponse;
    }

    public void setBureauLastResponse(QuestionToCustomer bureauLastResponse) {
        this.bureauLastResponse = bureauLastResponse;
    }

    public String getBureauName() {
        return bureauName;
    }

    public void setBureauName(String bureauName) {
        this.bureauName = bureauName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompleteName() {
        return completeName;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDesignationId() {
        return designationId;
    }

    public void setDesignationId(String designationId) {
        this.designationId = designationId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getEmploymentTypeId() {
        return employmentTypeId;
    }

    public void setEmploymentTypeId(String employmentTypeId) {
        this.employmentTypeId = employmentTypeId;
    }

    public String getEmploymentTypeSub() {
        return employmentTypeSub;
    }

    public void setEmploymentTypeSub(String employmentTypeSub) {
        this.employmentTypeSub = employmentTypeSub;
    }

    public String getEmploymentTypeSubId() {
        return employmentTypeSubId;
    }

    public void setEmploymentTypeSubId(String employmentTypeSubId) {
        this.employmentTypeSubId = employmentTypeSubId;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The salary is kept and returned as the raw string; any arithmetic needs the caller to parse
     * it.
     */
    public String getMonthlySalary() {
        return monthlySalary;
    }

    public void setMonthlySalary(String monthlySalary) {
        this.monthlySalary = monthlySalary;
    }

    public String getPanCardNo() {
        return panCardNo;
    }

    public void setPanCardNo(String panCardNo) {
        this.panCardNo = panCardNo;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionTypeId(String professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Returns the capitalised Report field, which is null if it was never set or if a null was
     * parcelled.
     */
    public CreditReport getReport() {
        return Report;
    }

    /**
     * Assigns to the capitalised field; no this prefix is needed because the parameter name
     * differs in case.
     */
    public void setReport(CreditReport report) {
        Report = report;
    }

    public String getSwitchCromaLeadId() {
        return switchCromaLeadId;
    }

    public void setSwitchCromaLeadId(String switchCromaLeadId) {
        this.switchCromaLeadId = switchCromaLeadId;
    }

    public String getSwitchProductId() {
        return switchProductId;
    }

    public void setSwitchProductId(String switchProductId) {
        this.switchProductId = switchProductId;
    }

    public String getSwitchQuoteId() {
        return switchQuoteId;
    }

    public void setSwitchQuoteId(String switchQuoteId) {
        this.switchQuoteId = switchQuoteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoterId() {
        return voterId;
    }

    public void setVoterId(String voterId) {
        this.voterId = voterId;
    }

    /**
     * Always returns 0, reporting no file descriptors, without consulting the nested Parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 39 entries in the same order the Parcel constructor reads them; adding a field
     * means adding a write here and a read at the matching position there, or every later field
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateOfBirth);
        dest.writeString(employmentTypeSub);
        dest.writeString(passportNo);
        dest.writeString(customerReferenceNumber);
        dest.writeString(voterId);
        dest.writeString(switchCromaLeadId);
        dest.writeString(bureauId);
        dest.writeString(referenceNumber);
        dest.writeString(cityName);
        // flags are passed through so the nested CreditReport is written with the same flags, such
        // as PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(Report, flags);
        dest.writeString(leadId);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(designationId);
        dest.writeString(switchQuoteId);
        dest.writeString(employerName);
        dest.writeString(employmentType);
        dest.writeString(title);
        dest.writeString(applicationReferenceNumber);
        dest.writeString(customerId);
        dest.writeString(completeName);
        dest.writeString(switchProductId);
        dest.writeString(professionTypeId);
        dest.writeString(bureauEntryTime);
        dest.writeString(quoteId);
        dest.writeString(emailAddress);
        dest.writeString(genderId);
        dest.writeString(bureauName);
        dest.writeString(pincode);
        // Mirrors the bureauLastResponse read between pincode and monthlySalary.
        dest.writeParcelable(bureauLastResponse, flags);
        dest.writeString(monthlySalary);
        dest.writeString(panCardNo);
        dest.writeString(mobileNumber);
        dest.writeString(cityId);
        dest.writeString(employmentTypeSubId);
        dest.writeString(employmentTypeId);
        dest.writeString(applicationStatus);
        // quoteLastResponse is written last, matching the final read in the constructor.
        dest.writeParcelable(quoteLastResponse, flags);
    }
}
