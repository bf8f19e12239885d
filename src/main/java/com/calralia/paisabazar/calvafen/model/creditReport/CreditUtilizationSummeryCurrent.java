/*
 * Stores the current total credit utilization and its band, both as strings, in a Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;


public class CreditUtilizationSummeryCurrent implements Parcelable {
    public String getTotalCreditUtilization() {
        return totalCreditUtilization;
    }

    public void setTotalCreditUtilization(String totalCreditUtilization) {
        this.totalCreditUtilization = totalCreditUtilization;
    }

    public String getCreditUtilizationBand() {
        return creditUtilizationBand;
    }

    public void setCreditUtilizationBand(String creditUtilizationBand) {
        this.creditUtilizationBand = creditUtilizationBand;
    }

    /**
     * Both are kept as text. Nothing here parses or checks them, so any number format or band
     * label passes through unchanged.
     */
    private String totalCreditUtilization;
    private String creditUtilizationBand;

    public static final Creator<CreditUtilizationSummeryCurrent> CREATOR = new Creator<CreditUtilizationSummeryCurrent>() {
        @Override
        public CreditUtilizationSummeryCurrent createFromParcel(Parcel in) {
            return new CreditUtilizationSummeryCurrent(in);
        }

        @Override
        public CreditUtilizationSummeryCurrent[] newArray(int size) {
            return new CreditUtilizationSummeryCurrent[size];
        }
    };


    /**
     * totalCreditUtilization is read first and creditUtilizationBand second, matching
     * writeToParcel. Because both are strings, a mismatch in order would not throw but would swap
     * the two values.
     */
    public CreditUtilizationSummeryCurrent(Parcel in) {
        this.totalCreditUtilization = in.readString();
        this.creditUtilizationBand = in.readString();
    }

    /**
     * Leaves both values null until set.
     */
    public CreditUtilizationSummeryCurrent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null values are allowed and read back as null.
        dest.writeString(totalCreditUtilization);
        dest.writeString(creditUtilizationBand);
    }

    @Override
    public int describeContents() {
        return 0;
    }



}
