/*
 * Bundles a nested CreditProfile with eight customer and lead identifiers as a Parcelable. Those
 * identifiers are the customer and application reference numbers, customer id, mobile number,
 * bureau id, lead id, quote id and segment. The object is filled one field at a time through
 * setters after the empty constructor, or rebuilt from a Parcel. When rebuilt, the Parcel
 * constructor reads the profile first and then the eight strings, exactly as writeToParcel emitted
 * them. The getters and setters store and return references directly, with no checks.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.creditReport.CreditProfile;

public class CreditReportCacheModel implements Parcelable {

    private CreditProfile creditProfile;
    /**
     * The string fields are declared in the same order they travel in the Parcel, which makes the
     * read and write lists easy to compare.
     */
    private String customerReferenceNumber, applicationReferenceNumber, customerId, userMobile;
    private String bureauId;
    private String leadId;
    private String quoteId;
    private String segment;

    public static final Creator<CreditReportCacheModel> CREATOR = new Creator<CreditReportCacheModel>() {
        @Override
        public CreditReportCacheModel createFromParcel(Parcel in) {
            return new CreditReportCacheModel(in);
        }

        @Override
        public CreditReportCacheModel[] newArray(int size) {
            return new CreditReportCacheModel[size];
        }
    };

    public CreditReportCacheModel() {

    }

    public CreditReportCacheModel(Parcel in) {

        // The profile is read first, with CreditProfile's class loader so its class can be
        // resolved; if null was written, null comes back.
        creditProfile = in.readParcelable(CreditProfile.class.getClassLoader());
        customerReferenceNumber = in.readString();
        applicationReferenceNumber = in.readString();
        customerId = in.readString();
        userMobile = in.readString();
        bureauId = in.readString();
        leadId = in.readString();
        quoteId = in.readString();
        segment = in.readString();
    }

    public String getApplicationReferenceNumber() {
        return applicationReferenceNumber;
    }

    public String getBureauId() {
        return bureauId;
    }

    public CreditProfile getCreditProfile() {
        return creditProfile;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getSegment() {
        return segment;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setApplicationReferenceNumber(String applicationReferenceNumber) {
        this.applicationReferenceNumber = applicationReferenceNumber;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    public void setCreditProfile(CreditProfile creditProfile) {
        this.creditProfile = creditProfile;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Zero says no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The profile goes first, passing the caller's flags on to the nested write, and it must
        // stay first so the constructor's readParcelable lines up. A null profile is allowed here.
        parcel.writeParcelable(creditProfile, i);
        parcel.writeString(customerReferenceNumber);
        parcel.writeString(applicationReferenceNumber);
        parcel.writeString(customerId);
        parcel.writeString(userMobile);
        parcel.writeString(bureauId);
        parcel.writeString(leadId);
        parcel.writeString(quoteId);
        // The last value written must match the last value read, so any new field has to be added
        // at the end of both lists together.
        parcel.writeString(segment);
    }
}
