package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile node of the legacy report cache (CreditReportCacheModel): callers only carry it
 * between screens as a Parcelable.
 */
public class CreditProfile implements Parcelable {

    public CreditProfile() {
    }

    protected CreditProfile(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditProfile> CREATOR = new Creator<CreditProfile>() {
        @Override
        public CreditProfile createFromParcel(Parcel in) {
            return new CreditProfile(in);
        }

        @Override
        public CreditProfile[] newArray(int size) {
            return new CreditProfile[size];
        }
    };
}
