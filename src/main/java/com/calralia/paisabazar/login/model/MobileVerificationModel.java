/*
 * Holds a mobile number with its OTP code and two related ids, and can be passed between Android
 * components as a Parcelable.
 */
package com.calralia.paisabazar.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileVerificationModel implements Parcelable {

    private String host_id;
    private String mobile_number;
    /**
     * These defaults apply only to the no-argument constructor. The Parcel constructor overwrites
     * them with whatever was written, null included.
     */
    private String quote_id = "0";
    private String otp_code = "";

    public MobileVerificationModel() {
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are read back by position, so this write order must match the read order in the
        // Parcel constructor.
        dest.writeString(host_id);
        dest.writeString(mobile_number);
        dest.writeString(quote_id);
        dest.writeString(otp_code);
    }

    public MobileVerificationModel(Parcel in) {
        this.host_id = in.readString();
        this.mobile_number = in.readString();
        this.quote_id = in.readString();
        this.otp_code = in.readString();
    }

    /**
     * Lets the platform rebuild the model from a Parcel and allocate arrays of it.
     */
    public static Parcelable.Creator<MobileVerificationModel> CREATOR = new Parcelable.Creator<MobileVerificationModel>() {
        @Override
        public MobileVerificationModel createFromParcel(Parcel in) {
            return new MobileVerificationModel(in);
        }

        @Override
        public MobileVerificationModel[] newArray(int size) {
            return new MobileVerificationModel[size];
        }
    };

    public String getHost_id() {
        return host_id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getOtp_code() {
        return otp_code;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setOtp_code(String otp_code) {
        this.otp_code = otp_code;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }
}
