/*
 * Wraps a status string and a nested CreditUtilizationSummeryCurrent holding the current figures,
 * as a Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditUtilizationSummery implements Parcelable {
    public String getStatus() {
        return status;
    }

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public CreditUtilizationSummeryCurrent getCurrent() {
        return current;
    }

    public void setCurrent(CreditUtilizationSummeryCurrent current) {
        this.current = current;
    }

    private CreditUtilizationSummeryCurrent current;

    public static final Creator<CreditUtilizationSummery> CREATOR = new Creator<CreditUtilizationSummery>() {
        @Override
        public CreditUtilizationSummery createFromParcel(Parcel in) {
            return new CreditUtilizationSummery(in);
        }

        @Override
        public CreditUtilizationSummery[] newArray(int size) {
            return new CreditUtilizationSummery[size];
        }
    };


    /**
     * Reads status, then the nested object, in the order writeToParcel writes them. The nested
     * object is rebuilt with its own class loader and is null if it was written as null.
     */
    public CreditUtilizationSummery(Parcel in) {
        this.status = in.readString();
        this.current = in.readParcelable(CreditUtilizationSummeryCurrent.class.getClassLoader());
    }

    /**
     * Fields start null until the setters are called.
     */
    public CreditUtilizationSummery() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status may be null; writeString and writeParcelable both accept null.
        dest.writeString(status);
        dest.writeParcelable(current, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
