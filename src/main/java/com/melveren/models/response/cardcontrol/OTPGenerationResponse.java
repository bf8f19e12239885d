/*
 * Holds the reply to an OTP generation request. Gson fills the outer object from the
 * "OTPGenerationResponseBody" JSON key and fills the nested body from its "status" and "otpKey"
 * keys. Both levels implement Parcelable so the parsed reply can be passed between Android
 * components. The outer level writes the body as a nested parcelable and rebuilds it through the
 * body's CREATOR.
 */
package com.melveren.models.response.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OTPGenerationResponse implements Parcelable {

    @SerializedName("OTPGenerationResponseBody")
    private OTPGenerationResponseBody oTPGenerationResponseBody;

    public OTPGenerationResponse() {
    }

    public OTPGenerationResponse(Parcel in) {
        // readParcelable needs the body's class loader to find its CREATOR from the class name
        // written by writeToParcel, and a body written as null comes back as null.
        oTPGenerationResponseBody = in.readParcelable(OTPGenerationResponseBody.class.getClassLoader());
    }

    public static final Creator<OTPGenerationResponse> CREATOR = new Creator<OTPGenerationResponse>() {
        @Override
        public OTPGenerationResponse createFromParcel(Parcel in) {
            return new OTPGenerationResponse(in);
        }

        @Override
        public OTPGenerationResponse[] newArray(int size) {
            return new OTPGenerationResponse[size];
        }
    };

    public OTPGenerationResponseBody getoTPGenerationResponseBody() {
        return oTPGenerationResponseBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(oTPGenerationResponseBody, flags);
    }

    public static class OTPGenerationResponseBody implements Parcelable{

        @SerializedName("status")
        private String status;
        @SerializedName("otpKey")
        private String otpKey;

        public OTPGenerationResponseBody() {
        }

        public OTPGenerationResponseBody(Parcel in) {
            // The fields are read in the same order writeToParcel writes them, status then otpKey;
            // if either side changed alone, each value would land in the other field.
            status = in.readString();
            otpKey = in.readString();
        }

        public static final Creator<OTPGenerationResponseBody> CREATOR = new Creator<OTPGenerationResponseBody>() {
            @Override
            public OTPGenerationResponseBody createFromParcel(Parcel in) {
                return new OTPGenerationResponseBody(in);
            }

            @Override
            public OTPGenerationResponseBody[] newArray(int size) {
                return new OTPGenerationResponseBody[size];
            }
        };

        public String getOtpKey() {
            return otpKey;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(otpKey);
        }
    }
}
