/*
 * Pairs a PaymentHistorySummeryCurrent with a status string and passes both through a Parcel. The
 * nested object is written first and the string second, and the Parcel constructor reads them in
 * the same order, which it must, because a Parcel stores values by position and holds no field
 * names.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentHistorySummery implements Parcelable {
    private PaymentHistorySummeryCurrent current;
    private String status;

    public PaymentHistorySummery(){}

    /**
     * Used by CREATOR.createFromParcel; the Parcel must be positioned at data produced by
     * writeToParcel, or the fields are read out of alignment.
     */
    public PaymentHistorySummery(Parcel in) {
        current = in.readParcelable(PaymentHistorySummeryCurrent.class.getClassLoader());
        status = in.readString();
    }

    public static final Creator<PaymentHistorySummery> CREATOR = new Creator<PaymentHistorySummery>() {
        @Override
        public PaymentHistorySummery createFromParcel(Parcel in) {
            return new PaymentHistorySummery(in);
        }

        @Override
        public PaymentHistorySummery[] newArray(int size) {
            return new PaymentHistorySummery[size];
        }
    };

    public PaymentHistorySummeryCurrent getCurrent() {
        return current;
    }

    public void setCurrent(PaymentHistorySummeryCurrent current) {
        this.current = current;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(current, i);
        dest.writeString(status);
    }
}
