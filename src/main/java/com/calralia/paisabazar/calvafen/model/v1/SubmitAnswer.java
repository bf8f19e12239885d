/*
 * Carries an answer to a question plus resend and skip markers, and can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the three strings in
 * the same order: answer, resendOTP, skipQuestion. A change to one must be mirrored in the other,
 * or values land in the wrong fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitAnswer implements Parcelable {

    public String answer;

    public String resendOTP;

    public String skipQuestion;

    /**
     * Defaults: answer stays null, resendOTP holds its own name and skipQuestion holds the text
     * "false".
     */
    public SubmitAnswer() {
        resendOTP = "resendOTP";
        skipQuestion = "false";
    }

    public static final Parcelable.Creator<SubmitAnswer> CREATOR = new Parcelable.Creator<SubmitAnswer>() {
        public SubmitAnswer createFromParcel(Parcel in) {
            return new SubmitAnswer(in);
        }

        public SubmitAnswer[] newArray(int size) {
            return new SubmitAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(resendOTP);
        dest.writeString(skipQuestion);
    }

    public SubmitAnswer(Parcel in) {
        answer = in.readString();
        resendOTP = in.readString();
        skipQuestion = in.readString();
    }
}
