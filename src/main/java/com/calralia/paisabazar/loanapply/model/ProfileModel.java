package com.calralia.paisabazar.loanapply.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step 1 of the loan application (LoanApplyFragment3): the applicant's name, gender, address,
 * city, pincode, PAN and employment type, sent as postApplicationDetails parameters.
 */
public class ProfileModel implements Parcelable {

    public String firstName = "";
    public String middleName = "";
    public String lastName = "";
    public String genderId = "";
    public String addressLine1 = "";
    public String addressLine2 = "";
    public String city = "";
    public String pinCode = "";
    public String panNumber = "";
    public String employmentTypeId = "";

    public ProfileModel() {
    }

    protected ProfileModel(Parcel in) {
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        genderId = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        pinCode = in.readString();
        panNumber = in.readString();
        employmentTypeId = in.readString();
    }

    public static final Creator<ProfileModel> CREATOR = new Creator<ProfileModel>() {
        @Override
        public ProfileModel createFromParcel(Parcel in) {
            return new ProfileModel(in);
        }

        @Override
        public ProfileModel[] newArray(int size) {
            return new ProfileModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(genderId);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(pinCode);
        dest.writeString(panNumber);
        dest.writeString(employmentTypeId);
    }
}
