/*
 * Describes one account offered for cross-sell, with opening date, sanction amount, institution
 * name, repayment tenure, current balance and interest rate, all kept as strings in a Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class CrossellabelAccountInfo implements Parcelable {
    public String getDateOpened() {
        return dateOpened;
    }

    public String getSanctionAmount() {
        return sanctionAmount;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getRepaymentTenure() {
        return repaymentTenure;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getInterestRate() {
        return interestRate;
    }

    /**
     * The class exposes getters only, so outside this class the six values are filled only by the
     * Parcel constructor. An instance made with the no-argument constructor keeps them all null.
     */
    private String dateOpened;

    private String sanctionAmount;
    private String institutionName;
    private String repaymentTenure;
    private String currentBalance;
    private String interestRate;

    public static final Creator<CrossellabelAccountInfo> CREATOR = new Creator<CrossellabelAccountInfo>() {
        @Override
        public CrossellabelAccountInfo createFromParcel(Parcel in) {
            return new CrossellabelAccountInfo(in);
        }

        @Override
        public CrossellabelAccountInfo[] newArray(int size) {
            return new CrossellabelAccountInfo[size];
        }
    };

    /**
     * The six strings are read in the same order writeToParcel writes them. Since every field is a
     * String, changing the order on one side only would silently shift values between fields.
     */
    public CrossellabelAccountInfo(Parcel in) {
        this.dateOpened = in.readString();
        this.sanctionAmount = in.readString();
        this.institutionName = in.readString();
        this.repaymentTenure = in.readString();
        this.currentBalance = in.readString();
        this.interestRate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateOpened);
        dest.writeString(sanctionAmount);
        dest.writeString(institutionName);
        dest.writeString(repaymentTenure);
        dest.writeString(currentBalance);
        dest.writeString(interestRate);
    }

    public CrossellabelAccountInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
