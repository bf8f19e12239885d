/*
 * Three text values, a credit-score improvement field plus an application lead identifier and an
 * application identifier, packed as a Parcelable. writeToParcel and the Parcel constructor handle
 * the strings in the same order: improveCreditScore, applicationLeadId, applicationId. Since all
 * three are strings, swapping the order on one side would not fail but would silently put values
 * in the wrong fields.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditSeva implements Parcelable {
    public String getImproveCreditScore() {
        return improveCreditScore;
    }

    public void setImproveCreditScore(String improveCreditScore) {
        this.improveCreditScore = improveCreditScore;
    }

    public String getApplicationLeadId() {
        return applicationLeadId;
    }

    public void setApplicationLeadId(String applicationLeadId) {
        this.applicationLeadId = applicationLeadId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    private String improveCreditScore;
    private String applicationLeadId;
    private String applicationId;
    public static final Creator<CreditSeva> CREATOR = new Creator<CreditSeva>() {
        @Override
        public CreditSeva createFromParcel(Parcel in) {
            return new CreditSeva(in);
        }

        @Override
        public CreditSeva[] newArray(int size) {
            return new CreditSeva[size];
        }
    };


    /**
     * readString returns null for a null written by writeString, so unset values survive the round
     * trip as null.
     */
    public CreditSeva(Parcel in) {
        this.improveCreditScore = in.readString();
        this.applicationLeadId = in.readString();
        this.applicationId = in.readString();
    }

    public CreditSeva() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(improveCreditScore);
        dest.writeString(applicationLeadId);
        dest.writeString(applicationId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "ClassPojo [improveCreditScore = " + improveCreditScore + ", applicationLeadId = " + applicationLeadId + ", applicationId = " + applicationId + "]";
    }
}
