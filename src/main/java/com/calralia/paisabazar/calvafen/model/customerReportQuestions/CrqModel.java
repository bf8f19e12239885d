/*
 * Gathers a customer's visit, application and contact identifiers together with a list of
 * QuestionV1 answers so the set can pass between Android components as a Parcelable. All fields
 * are public and are written and read in one fixed order.
 */
package com.calralia.paisabazar.calvafen.model.customerReportQuestions;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;

import java.util.ArrayList;

public class CrqModel implements Parcelable {
    public String visitId;
    public String visitorId;
    public String customerId;
    public String bureauType;
    public String userId;
    public String applicationId;
    public String applicationLogId;
    public String maskedNumber;
    public String mobileNumber;
    public ArrayList<QuestionV1> answer;

    public CrqModel() {
    }

    /**
     * Must mirror writeToParcel field by field; the answer list is read last and rebuilt element
     * by element with QuestionV1.CREATOR, giving null if a null list was written.
     */
    public CrqModel(Parcel in) {
        visitId = in.readString();
        visitorId = in.readString();
        customerId = in.readString();
        bureauType = in.readString();
        userId = in.readString();
        applicationId = in.readString();
        applicationLogId = in.readString();
        maskedNumber = in.readString();
        mobileNumber = in.readString();
        answer = in.createTypedArrayList(QuestionV1.CREATOR);
    }

    public static final Creator<CrqModel> CREATOR = new Creator<CrqModel>() {
        @Override
        public CrqModel createFromParcel(Parcel in) {
            return new CrqModel(in);
        }

        @Override
        public CrqModel[] newArray(int size) {
            return new CrqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitId);
        dest.writeString(visitorId);
        dest.writeString(customerId);
        dest.writeString(bureauType);
        dest.writeString(userId);
        dest.writeString(applicationId);
        dest.writeString(applicationLogId);
        dest.writeString(maskedNumber);
        dest.writeString(mobileNumber);
        // writeTypedList flattens each QuestionV1 without its class name, which is why the reader
        // must supply QuestionV1.CREATOR.
        dest.writeTypedList(answer);
    }
}
