/*
 * Parcelable holder for a loan-application submission: a profile, an employer and three string ids
 * with preset defaults. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.calralia.paisabazar.loanapply.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitModel implements Parcelable {

    public ProfileModel profile;
    public EmployerModel employer;

    /**
     * These defaults apply only to the no-argument constructor; the Parcel constructor overwrites
     * them with whatever was written, null included.
     */
    public String categoryId = "4";

    public String requestId = "17580373";

    public String channelId = "61";

    public SubmitModel() {
    }

    public SubmitModel(Parcel in) {
        profile = in.readParcelable(ProfileModel.class.getClassLoader());
        employer = in.readParcelable(EmployerModel.class.getClassLoader());
        categoryId = in.readString();
        requestId = in.readString();
        channelId = in.readString();
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a Parcel.
     */
    public static Creator<SubmitModel> CREATOR = new Creator<SubmitModel>() {
        @Override
        public SubmitModel createFromParcel(Parcel in) {
            return new SubmitModel(in);
        }

        @Override
        public SubmitModel[] newArray(int size) {
            return new SubmitModel[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(employer, flags);
        dest.writeString(categoryId);
        dest.writeString(requestId);
        dest.writeString(channelId);
    }
}
