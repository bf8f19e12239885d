/*
 * Parses the MPIN validation response and decrypts its token and CIF with the session key while
 * Gson reads it. The outer class is its own Gson deserializer. It parses the
 * ValidateMPINPartnersResponseBody block into ValidateMPINRes, decrypts each of the two fields
 * when that field and the session key are non-blank, and wraps the result. No exception is caught
 * here, so a parsing or decryption failure reaches the Gson caller. Both classes are Parcelable,
 * and the outer one writes the inner one as a nested parcelable.
 */
package com.melveren.models.response.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;

import session.AppSessionInfo;

@JsonAdapter(ValidateMPinResponse.class)
public class ValidateMPinResponse implements Parcelable, JsonDeserializer<ValidateMPinResponse> {

    @SerializedName("ValidateMPINPartnersResponseBody")
    private ValidateMPINRes validateMPINRes;

    public ValidateMPinResponse(ValidateMPINRes validateMPINRes) {
        this.validateMPINRes = validateMPINRes;
    }

    @Override
    public ValidateMPinResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Read once and used for both fields. If it is null, trim throws only when the token or
        // CIF being checked is non-blank, because && stops at the first false.
        String sessionKey = AppSessionInfo.getInstance().sessionKey;
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing body makes fromJson return null, and the getToken call then throws a
        // NullPointerException to the caller.
        ValidateMPINRes validateMPINRes = new Gson().fromJson(jsonObject.get("ValidateMPINPartnersResponseBody"), ValidateMPINRes.class);
        String token = validateMPINRes.getToken();
        // A null or "" token is stored as it came. Only a non-blank token paired with a non-blank
        // key is replaced by the decrypted text.
        if (token != null && token.trim().length() > 0 && sessionKey.trim().length() > 0) {
            token = Encryption3DES.get3DESMPinDecryptedString(token, sessionKey, "px6pUAx1");
        }
        validateMPINRes.setToken(token);
        // Same rule as the token: a null or blank CIF skips decryption and is stored unchanged.
        String cif = validateMPINRes.getCif();
        if (cif != null && cif.trim().length() > 0 && sessionKey.trim().length() > 0) {
            cif = Encryption3DES.get3DESMPinDecryptedString(cif, sessionKey, "px6pUAx1");
        }
        validateMPINRes.setCif(cif);
        return new ValidateMPinResponse(validateMPINRes);
    }

    /**
     * Uses ValidateMPINRes's class loader so the class name written by writeParcelable can be
     * resolved when reading.
     */
    public ValidateMPinResponse(Parcel in) {
        validateMPINRes = in.readParcelable(ValidateMPINRes.class.getClassLoader());
    }

    public static final Creator<ValidateMPinResponse> CREATOR = new Creator<ValidateMPinResponse>() {
        @Override
        public ValidateMPinResponse createFromParcel(Parcel in) {
            return new ValidateMPinResponse(in);
        }

        @Override
        public ValidateMPinResponse[] newArray(int size) {
            return new ValidateMPinResponse[size];
        }
    };

    public ValidateMPINRes getValidateMPINRes() {
        return validateMPINRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, which lets readParcelable in
        // the Parcel constructor rebuild the nested object.
        dest.writeParcelable(validateMPINRes, flags);
    }

    public static class ValidateMPINRes implements Parcelable {

        /**
         * ValidateMPINRes has no no-arg constructor, so when Gson creates it these initializers do
         * not run, and an absent key leaves the field null.
         */
        @SerializedName("STATUS")
        private String status = "";
        @SerializedName("CODE")
        private Integer code = 0;
        @SerializedName("CIF")
        private String cif = "";
        @SerializedName("Token")
        private String token;
        @SerializedName("LastLoginTime")
        private String lastLoginTime;
        @SerializedName("RemainingAttempts")
        private String remainingAttempts;
        @SerializedName("ErrorCode")
        private String errorCode;

        public static final Creator<ValidateMPINRes> CREATOR = new Creator<ValidateMPINRes>() {
            @Override
            public ValidateMPINRes createFromParcel(Parcel in) {
                return new ValidateMPINRes(in);
            }

            @Override
            public ValidateMPINRes[] newArray(int size) {
                return new ValidateMPINRes[size];
            }
        };

        /**
         * Read order must match writeToParcel exactly. Token comes before cif here, although the
         * fields are declared the other way round.
         */
        public ValidateMPINRes(Parcel in) {
            status = in.readString();
            // readValue pairs with writeValue, which tags the value's type, so a null code
            // survives the round trip.
            code = (Integer) in.readValue(Integer.class.getClassLoader());
            token = in.readString();
            cif = in.readString();
            lastLoginTime = in.readString();
            remainingAttempts = in.readString();
            errorCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeValue(code);
            dest.writeString(token);
            dest.writeString(cif);
            dest.writeString(lastLoginTime);
            dest.writeString(remainingAttempts);
            dest.writeString(errorCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCif() {
            return cif;
        }

        public Integer getCode() {
            return code;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getRemainingAttempts() {
            return remainingAttempts;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public void setCif(String cif) {
            this.cif = cif;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setRemainingAttempts(String remainingAttempts) {
            this.remainingAttempts = remainingAttempts;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
