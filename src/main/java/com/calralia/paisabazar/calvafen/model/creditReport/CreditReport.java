package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The report node of the legacy bureau answers (QuoteReport, Detail): callers only carry it
 * between screens as a Parcelable.
 */
public class CreditReport implements Parcelable {

    public CreditReport() {
    }

    protected CreditReport(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditReport> CREATOR = new Creator<CreditReport>() {
        @Override
        public CreditReport createFromParcel(Parcel in) {
            return new CreditReport(in);
        }

        @Override
        public CreditReport[] newArray(int size) {
            return new CreditReport[size];
        }
    };
}
