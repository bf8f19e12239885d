/*
 * Carries a message, a count kept as a string, and a list of Detail items, and moves them between
 * Android components as a Parcelable. The Parcel constructor reads the three fields in exactly the
 * order writeToParcel writes them: message, list, count.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CalvaFenDetails implements Parcelable
{
    private String message;

    private ArrayList<Detail> detail;

    private String count;

    public static final Creator<CalvaFenDetails> CREATOR = new Creator<CalvaFenDetails>() {
        @Override
        public CalvaFenDetails createFromParcel(Parcel in) {
            return new CalvaFenDetails(in);
        }

        @Override
        public CalvaFenDetails[] newArray(int size) {
            return new CalvaFenDetails[size];
        }
    };

    public CalvaFenDetails(Parcel in) {
        message = in.readString();
        // The list is rebuilt with Detail.CREATOR to match writeTypedList below, and a null list
        // written there comes back as null.
        detail = in.createTypedArrayList(Detail.CREATOR);
        count = in.readString();
    }

    public CalvaFenDetails() {

    }

    public String getCount() {
        return count;
    }

    public ArrayList<Detail> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDetail(ArrayList<Detail> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        // Moving this write relative to either writeString would shift every later read in the
        // Parcel constructor.
        parcel.writeTypedList(detail);
        parcel.writeString(count);
    }

}
