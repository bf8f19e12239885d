/*
 * Pairs a status string with a TotalAccountCurrent and serializes them to a Parcel. Unlike
 * PaymentHistorySummery, this class writes the string before the nested object.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class TotalAccount implements Parcelable {
    private String status;
    private TotalAccountCurrent current;

    public TotalAccount(){}

    /**
     * Reads status and then current, mirroring writeToParcel; a current that was written as null
     * is restored as null.
     */
    public TotalAccount(Parcel in) {
        status = in.readString();
        current = in.readParcelable(TotalAccountCurrent.class.getClassLoader());
    }

    public static final Creator<TotalAccount> CREATOR = new Creator<TotalAccount>() {
        @Override
        public TotalAccount createFromParcel(Parcel in) {
            return new TotalAccount(in);
        }

        @Override
        public TotalAccount[] newArray(int size) {
            return new TotalAccount[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TotalAccountCurrent getCurrent() {
        return current;
    }

    public void setCurrent(TotalAccountCurrent current) {
        this.current = current;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(status);
        // The nested object's own writeToParcel runs inside this call, after status has been
        // written.
        dest.writeParcelable(current, i);
    }
}
