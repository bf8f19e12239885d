/*
 * Models the reply to a card PIN change validation request, and its body is built by custom
 * deserialization rather than plain field mapping. Because CCPinChngGenResponseBody carries
 * @JsonAdapter, Gson calls its deserialize method. That method maps the "Validation" object to
 * Validation, then replaces the EMAIL, OTPREFNO and PHONE values with the strings returned by
 * Encryption3DES.get3DESMPinDecryptedString for the current session key. All three levels are
 * Parcelable and each writes its child with writeParcelable, so the processed values are the ones
 * that travel in a parcel. Deserialization reads the session key from AppSessionInfo at the moment
 * the reply is parsed.
 */
package com.melveren.models.response.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.models.response.JsonResponseMapper;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;

import session.AppSessionInfo;

public class PinChangeValidationResponse implements Parcelable {

    @SerializedName("CCPinChngGenResponseBody")
    public CCPinChngGenResponseBody ccPinChangeResponseBody;

    public PinChangeValidationResponse() {
    }

    public PinChangeValidationResponse(Parcel in) {
        ccPinChangeResponseBody = in.readParcelable(CCPinChngGenResponseBody.class.getClassLoader());
    }

    public static final Creator<PinChangeValidationResponse> CREATOR = new Creator<PinChangeValidationResponse>() {
        @Override
        public PinChangeValidationResponse createFromParcel(Parcel in) {
            return new PinChangeValidationResponse(in);
        }

        @Override
        public PinChangeValidationResponse[] newArray(int size) {
            return new PinChangeValidationResponse[size];
        }
    };

    public CCPinChngGenResponseBody getCcPinChangeResponseBody() {
        return ccPinChangeResponseBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ccPinChangeResponseBody, flags);
    }

    @JsonAdapter(CCPinChngGenResponseBody.class)
    public static class CCPinChngGenResponseBody implements Parcelable, JsonDeserializer<CCPinChngGenResponseBody> {

        @SerializedName("Validation")
        public Validation validation;

        /**
         * deserialize uses this constructor to wrap the processed Validation.
         */
        public CCPinChngGenResponseBody(Validation validation) {
            this.validation = validation;
        }

        @Override
        public CCPinChngGenResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){

            // The key is read once per reply, so all three fields are processed with the same key;
            // a blank key leaves every field as received.
            String sessionKey = AppSessionInfo.getInstance().sessionKey;

            // Only the nested "Validation" object is mapped, and the result of the mapper is cast
            // to Validation.
            Validation validation = (Validation) JsonResponseMapper.fromJson(json.getAsJsonObject().getAsJsonObject("Validation"), Validation.class);

            String email = validation.getEmail();
            // A value goes to the decrypt call only if it is non-null, is not blank after
            // trimming, and the session key is not blank; for example, an EMAIL of "   " fails the
            // trim check and is stored unchanged, as is a null EMAIL.
            String updatedEmail = (email != null && email.trim().length() > 0 && sessionKey.trim().length() > 0)
                    ?Encryption3DES.get3DESMPinDecryptedString(email, sessionKey, "px6pUAx1"):
                    email;
            validation.setEmail(updatedEmail);

            // The OTP reference number follows the same three-part check as the email.
            String otpReference = validation.getOtpRefNo();
            String updatedOTPRef = (otpReference != null && otpReference.trim().length() > 0 && sessionKey.trim().length() > 0)
                    ?Encryption3DES.get3DESMPinDecryptedString(otpReference, sessionKey, "px6pUAx1"):
                    otpReference;

            validation.setOtpRefNo(updatedOTPRef);

            // The phone number follows the same three-part check as well.
            String phone = validation.getPhone();
            String updatedPhone = (phone != null && phone.trim().length() > 0 && sessionKey.trim().length() > 0)
                    ?Encryption3DES.get3DESMPinDecryptedString(phone, sessionKey, "px6pUAx1"):
                    phone;
            validation.setPhone(updatedPhone);

            // STATUS and CODE are returned exactly as mapped; only the three fields above can
            // differ from the raw JSON.
            return new CCPinChngGenResponseBody(validation);
        }

        public CCPinChngGenResponseBody() {
        }

        public CCPinChngGenResponseBody(Parcel in) {
            // Rebuilds the Validation written by writeToParcel, using its class loader to find
            // Validation's CREATOR.
            validation = in.readParcelable(Validation.class.getClassLoader());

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


        public Validation getValidation() {
            return validation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(validation, flags);
        }
    }

    /**
     * Holds the validation result; deserialize uses the setters to store the processed email, OTP
     * reference and phone back into the mapped object.
     */
    public static class Validation implements Parcelable{

        @SerializedName("STATUS")
        public String status;
        @SerializedName("OTPREFNO")
        public String otpRefNo;
        @SerializedName("CODE")
        public String code;
        @SerializedName("EMAIL")
        public String email;
        @SerializedName("PHONE")
        public String phone;

        public static final Creator<Validation> CREATOR = new Creator<Validation>() {
            @Override
            public Validation createFromParcel(Parcel in) {
                return new Validation(in);
            }

            @Override
            public Validation[] newArray(int size) {
                return new Validation[size];
            }
        };

        public String getCode() {
            return code;
        }

        public String getEmail() {
            return email;
        }

        public String getOtpRefNo() {
            return otpRefNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }

        public Validation() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them: status, otpRefNo, code,
         * email, phone.
         */
        public Validation(Parcel in) {
            status = in.readString();
            otpRefNo = in.readString();
            code = in.readString();
            email = in.readString();
            phone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(otpRefNo);
            dest.writeString(code);
            dest.writeString(email);
            dest.writeString(phone);
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setOtpRefNo(String otpRefNo) {
            this.otpRefNo = otpRefNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
