/*
 * Carries four identifying strings for a personal-detail request and lets Android pass them
 * between components as a Parcelable. CREATOR sends unparcelling through the Parcel constructor.
 * That constructor must read the fields in the order writeToParcel writes them (mobile number,
 * customer reference, application reference, customer id), because a Parcel is read back by
 * position.
 */
package com.calralia.paisabazar.calvafen.model.personalDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalDetailRequestModel implements Parcelable {
    public String mobileNumber;
    public String customerReferenceNumber;
    public String applicationReferenceNumber;
    public String customerId;


    /**
     * Leaves every field null, so callers fill them through the setters or the public fields.
     */
    public PersonalDetailRequestModel() {
    }

    public static final Parcelable.Creator<PersonalDetailRequestModel> CREATOR = new Parcelable.Creator<PersonalDetailRequestModel>() {
        public PersonalDetailRequestModel createFromParcel(Parcel in) {
            return new PersonalDetailRequestModel(in);
        }

        public PersonalDetailRequestModel[] newArray(int size) {
            return new PersonalDetailRequestModel[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mobileNumber);
        parcel.writeString(this.customerReferenceNumber);
        parcel.writeString(this.applicationReferenceNumber);
        parcel.writeString(this.customerId);
    }

    /**
     * Reads in exactly the write order. A new field must go at the same position in both methods,
     * or later values shift into the wrong fields.
     */
    public PersonalDetailRequestModel(Parcel parcel) {
        this.mobileNumber = parcel.readString();
        this.customerReferenceNumber = parcel.readString();
        this.applicationReferenceNumber = parcel.readString();
        this.customerId = parcel.readString();
    }


    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCustomerReferenceNumber() {
        return this.customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public String getApplicationReferenceNumber() {
        return this.applicationReferenceNumber;
    }

    public void setApplicationReferenceNumber(String applicationReferenceNumber) {
        this.applicationReferenceNumber = applicationReferenceNumber;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
