/*
 * Holds two CardDetail values, one for on-time and one for delayed payments, and carries them
 * across Android Parcels. writeToParcel writes onTime and then delayed, and the Parcel constructor
 * reads them back in that same order, so the two methods must always be changed together.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentHistory implements Parcelable {
    private CardDetail onTime;
    private CardDetail delayed;

    public PaymentHistory(){}

    /**
     * Reads each value with CardDetail's class loader so the nested Parcelable type can be
     * resolved; a value that was null when written comes back as null.
     */
    public PaymentHistory(Parcel in) {
        onTime = in.readParcelable(CardDetail.class.getClassLoader());
        delayed = in.readParcelable(CardDetail.class.getClassLoader());
    }

    public static final Creator<PaymentHistory> CREATOR = new Creator<PaymentHistory>() {
        @Override
        public PaymentHistory createFromParcel(Parcel in) {
            return new PaymentHistory(in);
        }

        @Override
        public PaymentHistory[] newArray(int size) {
            return new PaymentHistory[size];
        }
    };

    public CardDetail getOnTime() {
        return onTime;
    }

    public void setOnTime(CardDetail onTime) {
        this.onTime = onTime;
    }

    public CardDetail getDelayed() {
        return delayed;
    }

    public void setDelayed(CardDetail delayed) {
        this.delayed = delayed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(onTime, i);
        dest.writeParcelable(delayed, i);
    }
}
