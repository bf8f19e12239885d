/*
 * Models the reply to a card PIN change generation request as three nested levels: the response,
 * CCPinChngGenResponseBody and Generation. Gson fills each level from the JSON keys named in its
 * @SerializedName annotations. Each level is Parcelable and writes its child with writeParcelable,
 * so unparcelling walks the same chain from the outer constructor down to Generation's three
 * strings. The fields are public, so callers can read them directly as well as through the
 * getters.
 */
package com.melveren.models.response.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PinChangeResponse implements Parcelable {

    @SerializedName("CCPinChngGenResponseBody")
    public CCPinChngGenResponseBody cCPinChngGenResponseBody;

    public PinChangeResponse() {
    }

    public PinChangeResponse(Parcel in) {
        // The class loader lets the parcel find CCPinChngGenResponseBody's CREATOR from the class
        // name that writeToParcel recorded, and a null body stays null.
        cCPinChngGenResponseBody = in.readParcelable(CCPinChngGenResponseBody.class.getClassLoader());
    }

    public static final Creator<PinChangeResponse> CREATOR = new Creator<PinChangeResponse>() {
        @Override
        public PinChangeResponse createFromParcel(Parcel in) {
            return new PinChangeResponse(in);
        }

        @Override
        public PinChangeResponse[] newArray(int size) {
            return new PinChangeResponse[size];
        }
    };

    public CCPinChngGenResponseBody getcCPinChngGenResponseBody() {
        return cCPinChngGenResponseBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cCPinChngGenResponseBody, flags);
    }

    public static class CCPinChngGenResponseBody implements Parcelable{

        @SerializedName("Generation")
        public Generation generation;

        public CCPinChngGenResponseBody() {
        }

        public CCPinChngGenResponseBody(Parcel in) {
            // This follows the same pattern one level down: Generation is rebuilt through its own
            // CREATOR, found through this class loader.
            generation = in.readParcelable(Generation.class.getClassLoader());

        }

        public static final Creator<CCPinChngGenResponseBody> CREATOR = new Creator<CCPinChngGenResponseBody>() {
            @Override
            public CCPinChngGenResponseBody createFromParcel(Parcel in) {
                return new CCPinChngGenResponseBody(in);
            }

            @Override
            public CCPinChngGenResponseBody[] newArray(int size) {
                return new CCPinChngGenResponseBody[size];
            }
        };


        public Generation getGeneration() {
            return generation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(generation, flags);
        }
    }

    /**
     * This is the innermost result, holding the CODE, STATUS and DESC values from the JSON as
     * plain strings.
     */
    public static class Generation implements Parcelable{

        @SerializedName("CODE")
        public String code;
        @SerializedName("STATUS")
        public String status;
        @SerializedName("DESC")
        public String desc;



        public static final Creator<Generation> CREATOR = new Creator<Generation>() {
            @Override
            public Generation createFromParcel(Parcel in) {
                return new Generation(in);
            }

            @Override
            public Generation[] newArray(int size) {
                return new Generation[size];
            }
        };

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Gson uses this no-argument constructor to create the object before it fills the fields
         * from JSON.
         */
        public Generation() {
        }

        /**
         * Reads code, status and desc in the same order writeToParcel writes them; a change to one
         * order must be made to the other as well, or the values shift between fields.
         */
        public Generation(Parcel in) {
            code = in.readString();
            status = in.readString();
            desc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(status);
            dest.writeString(desc);
        }
    }
}
