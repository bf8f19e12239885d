package com.calralia.paisabazar.loanapply.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step 2 of the loan application (LoanApplyFragment2): employer name, industry id and office
 * address, state, city id and pincode.
 */
public class EmployerModel implements Parcelable {

    public String employerName = "";
    public String industry = "";
    public String officeAddress1 = "";
    public String officeAddress2 = "";
    public String officeState = "";
    public String officeCity = "";
    public String officePincode = "";

    public EmployerModel() {
    }

    protected EmployerModel(Parcel in) {
        employerName = in.readString();
        industry = in.readString();
        officeAddress1 = in.readString();
        officeAddress2 = in.readString();
        officeState = in.readString();
        officeCity = in.readString();
        officePincode = in.readString();
    }

    public static final Creator<EmployerModel> CREATOR = new Creator<EmployerModel>() {
        @Override
        public EmployerModel createFromParcel(Parcel in) {
            return new EmployerModel(in);
        }

        @Override
        public EmployerModel[] newArray(int size) {
            return new EmployerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employerName);
        dest.writeString(industry);
        dest.writeString(officeAddress1);
        dest.writeString(officeAddress2);
        dest.writeString(officeState);
        dest.writeString(officeCity);
        dest.writeString(officePincode);
    }
}
