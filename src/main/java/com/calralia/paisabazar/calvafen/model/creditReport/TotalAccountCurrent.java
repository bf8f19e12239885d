/*
 * Stores an integer account total and its band label, and round-trips both through a Parcel, the
 * int first and the string second.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class TotalAccountCurrent implements Parcelable {
    /**
     * A primitive int, so an object built with the no-argument constructor reports 0 until
     * setTotalAccount is called.
     */
    private int totalAccount;
    private String accountBand;

    public TotalAccountCurrent(){}

    public TotalAccountCurrent(Parcel in) {
        totalAccount = in.readInt();
        accountBand = in.readString();
    }

    public static final Creator<TotalAccountCurrent> CREATOR = new Creator<TotalAccountCurrent>() {
        @Override
        public TotalAccountCurrent createFromParcel(Parcel in) {
            return new TotalAccountCurrent(in);
        }

        @Override
        public TotalAccountCurrent[] newArray(int size) {
            return new TotalAccountCurrent[size];
        }
    };

    public int getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(int totalAccount) {
        this.totalAccount = totalAccount;
    }

    public String getAccountBand() {
        return accountBand;
    }

    public void setAccountBand(String accountBand) {
        this.accountBand = accountBand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // writeInt here must stay paired with readInt in the same position in the constructor;
        // writing a different type here would shift every later read.
        dest.writeInt(totalAccount);
        dest.writeString(accountBand);
    }
}
