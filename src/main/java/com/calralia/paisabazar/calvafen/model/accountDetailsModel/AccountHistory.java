/*
 * Parcelable record of one month in an account's repayment history, which lets FactorAccountInfo
 * carry a list of these inside a Parcel.
 */
package com.calralia.paisabazar.calvafen.model.accountDetailsModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountHistory implements Parcelable {

    private String daysPastDue;
    private String assetClassificationId;
    private int month;
    private String year;

    /**
     * Android rebuilds instances through this CREATOR, which hands the parcel to the Parcel
     * constructor.
     */
    public static final Creator<AccountHistory> CREATOR = new Creator<AccountHistory>() {
        @Override
        public AccountHistory createFromParcel(Parcel source) {
            return new AccountHistory(source);
        }

        @Override
        public AccountHistory[] newArray(int size) {
            return new AccountHistory[size];
        }
    };

    /**
     * The write order must match the read order in the Parcel constructor exactly, since Parcel
     * fields carry no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(daysPastDue);
        dest.writeString(assetClassificationId);
        dest.writeInt(month);
        dest.writeString(year);
    }

    public AccountHistory(Parcel in) {
        this.daysPastDue = in.readString();
        this.assetClassificationId = in.readString();
        // The int month reads back as 0 when an instance built with the no-argument constructor
        // was parcelled.
        this.month = in.readInt();
        this.year = in.readString();
    }

    public AccountHistory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAssetClassificationId() {
        return assetClassificationId;
    }

    public String getDaysPastDue() {
        return daysPastDue;
    }

    public int getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
