/*
 * Holds a count as text and a list of AccountList entries, passed as a Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnTime implements Parcelable {
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<AccountList> getList() {
        return list;
    }

    public void setList(List<AccountList> list) {
        this.list = list;
    }

    /**
     * count is text and is not checked against the list size.
     */
    private String count;
    private List<AccountList> list;
    public static final Creator<OnTime> CREATOR = new Creator<OnTime>() {
        @Override
        public OnTime createFromParcel(Parcel in) {
            return new OnTime(in);
        }

        @Override
        public OnTime[] newArray(int size) {
            return new OnTime[size];
        }
    };

    public OnTime(Parcel in) {
        count=in.readString();
        // createTypedArrayList uses AccountList.CREATOR directly, matching writeTypedList, so the
        // list carries no per-element class names. A null list reads back as null.
        list=in.createTypedArrayList(AccountList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeTypedList(list);

    }


    public OnTime() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString()
    {
        // Prints the list through its own toString, or null if unset.
        return "ClassPojo [count = "+count+", list = "+list+"]";
    }
}
