/*
 * Models the reply to a set-card-limit request. Gson fills the outer object from
 * "setCardLimitResponseBody" and fills the body from "requestReferenceNo", "StatusCode" and
 * "StatusMessage". Unlike the other card-control models, both levels parcel their fields with
 * writeValue and readValue. These calls prefix each value with a type tag, so the reading side
 * casts each result back to its field type.
 */
package com.melveren.models.response.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetCardLimitResponse implements Parcelable {
    @SerializedName("setCardLimitResponseBody")
    private SetCardLimitResponseBody setCardLimitResponseBody;

    public SetCardLimitResponse(Parcel in) {
        // readValue sees the Parcelable tag written by writeValue and uses
        // SetCardLimitResponseBody's CREATOR, found through this class loader; a null body is
        // written with a null tag and read back as null.
        setCardLimitResponseBody = (SetCardLimitResponseBody) in.readValue(SetCardLimitResponseBody.class.getClassLoader());
    }

    public static final Creator<SetCardLimitResponse> CREATOR = new Creator<SetCardLimitResponse>() {
        @Override
        public SetCardLimitResponse createFromParcel(Parcel in) {
            return new SetCardLimitResponse(in);
        }

        @Override
        public SetCardLimitResponse[] newArray(int size) {
            return new SetCardLimitResponse[size];
        }
    };

    public SetCardLimitResponse() {

    }

    public SetCardLimitResponseBody getSetCardLimitResponseBody() {
        return setCardLimitResponseBody;
    }

    public void setSetCardLimitResponseBody(SetCardLimitResponseBody setCardLimitResponseBody) {
        this.setCardLimitResponseBody = setCardLimitResponseBody;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue detects that the body is Parcelable and writes it with the matching tag,
        // which the readValue call in the constructor depends on.
        dest.writeValue(setCardLimitResponseBody);
    }

    public static class SetCardLimitResponseBody implements Parcelable {
        @SerializedName("requestReferenceNo")
        private String requestReferenceNo;
        @SerializedName("StatusCode")
        private String statusCode;
        @SerializedName("StatusMessage")
        private String statusMessage;

        public SetCardLimitResponseBody(Parcel in) {
            // Each readValue call must mirror a writeValue call in writeToParcel in the same
            // order: reference number, status code, then status message. The String cast holds
            // because only String fields, or null, are written.
            requestReferenceNo = (String) in.readValue(String.class.getClassLoader());
            statusCode = (String) in.readValue(String.class.getClassLoader());
            statusMessage = (String) in.readValue(String.class.getClassLoader());
        }

        public static final Creator<SetCardLimitResponseBody> CREATOR = new Creator<SetCardLimitResponseBody>() {
            @Override
            public SetCardLimitResponseBody createFromParcel(Parcel in) {
                return new SetCardLimitResponseBody(in);
            }

            @Override
            public SetCardLimitResponseBody[] newArray(int size) {
                return new SetCardLimitResponseBody[size];
            }
        };

        public SetCardLimitResponseBody() {

        }

        public String getRequestReferenceNo() {
            return requestReferenceNo;
        }

        public void setRequestReferenceNo(String requestReferenceNo) {
            this.requestReferenceNo = requestReferenceNo;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(requestReferenceNo);
            dest.writeValue(statusCode);
            dest.writeValue(statusMessage);
        }
    }
}
