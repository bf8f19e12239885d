/*
 * Extends CommonV1Data with one boolean, response, and parcels it as a single byte through its own
 * CREATOR and constructor.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

public class VisitResponseModel extends CommonV1Data {


    public VisitResponseModel(){}

    /**
     * Any nonzero byte reads as true, so the 1 or 0 from writeToParcel restores the flag.
     */
    public VisitResponseModel(Parcel in) {
        response = in.readByte() != 0;

    }


    public boolean response;

    public static final Parcelable.Creator<VisitResponseModel> CREATOR = new Parcelable.Creator<VisitResponseModel>() {
        @Override
        public VisitResponseModel createFromParcel(Parcel in) {
            return new VisitResponseModel(in);
        }

        @Override
        public VisitResponseModel[] newArray(int size) {
            return new VisitResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; this byte is the only value this method writes.
        dest.writeByte((byte) (response ? 1 : 0));
    }
}
