/*
 * Holds a utilization value as text together with a list of AccountList entries, flattened as a
 * Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreditUtilization implements Parcelable {
    private String utilization;

    private List<AccountList> list;

    public static final Creator<CreditUtilization> CREATOR = new Creator<CreditUtilization>() {
        @Override
        public CreditUtilization createFromParcel(Parcel in) {
            return new CreditUtilization(in);
        }

        @Override
        public CreditUtilization[] newArray(int size) {
            return new CreditUtilization[size];
        }
    };

    /**
     * Reads the string first, then the list, as in writeToParcel. readList appends into the
     * supplied list, so the list is created empty first. A list written as null therefore comes
     * back empty rather than null.
     */
    public CreditUtilization(Parcel in) {
        utilization = in.readString();
        this.list = new ArrayList<>();
        in.readList(this.list, AccountList.class.getClassLoader());
    }

    public String getUtilization() {
        return utilization;
    }

    public void setUtilization(String utilization) {
        this.utilization = utilization;
    }

    public List<AccountList> getList() {
        return list;
    }

    public void setList(List<AccountList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ClassPojo [utilization = " + utilization + ", list = " + list + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utilization);
        // writeList writes each element through Parcel.writeValue with a type tag. readList relies
        // on that tag to rebuild each element using AccountList's class loader.
        dest.writeList(list);
    }

    public CreditUtilization() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
