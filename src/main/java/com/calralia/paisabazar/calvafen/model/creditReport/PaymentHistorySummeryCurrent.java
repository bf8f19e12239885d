/*
 * Stores two strings, an average payment value and its band, and moves them through a Parcel in
 * the order averagePayment, then averagePaymentBand.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentHistorySummeryCurrent implements Parcelable {
    private String averagePayment;

    public PaymentHistorySummeryCurrent(){}

    /**
     * Reads averagePaymentBand even though that field is declared further down the class; a Java
     * field declaration applies to the whole class wherever it appears.
     */
    public PaymentHistorySummeryCurrent(Parcel in) {
        averagePayment = in.readString();
        averagePaymentBand = in.readString();
    }

    public static final Creator<PaymentHistorySummeryCurrent> CREATOR = new Creator<PaymentHistorySummeryCurrent>() {
        @Override
        public PaymentHistorySummeryCurrent createFromParcel(Parcel in) {
            return new PaymentHistorySummeryCurrent(in);
        }

        @Override
        public PaymentHistorySummeryCurrent[] newArray(int size) {
            return new PaymentHistorySummeryCurrent[size];
        }
    };

    public String getAveragePayment() {
        return averagePayment;
    }

    public void setAveragePayment(String averagePayment) {
        this.averagePayment = averagePayment;
    }

    public String getAveragePaymentBand() {
        return averagePaymentBand;
    }

    public void setAveragePaymentBand(String averagePaymentBand) {
        this.averagePaymentBand = averagePaymentBand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Placing this field after describeContents has no effect on parcel order, which is set only
     * by the order of the read and write calls.
     */
    private String averagePaymentBand;

    /**
     * Either string may be null; writeString records the null and readString restores it.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(averagePayment);
        dest.writeString(averagePaymentBand);
    }
}
