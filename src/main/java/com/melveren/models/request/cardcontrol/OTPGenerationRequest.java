/*
 * Builds the OTP generation request that is sent in encrypted form. setEmail, setMobileno and
 * setRequestId pass their argument through PayloadCipher.encrypt with the DeviceUtils and
 * PinEncryptor singletons before storing it, while the other six setters store values unchanged.
 * There are no getters, so stored values leave the object only through toJson, which wraps them
 * under "OTPGenerationRequestBody", or through writeToParcel. Parceling copies the already
 * encrypted strings, and the Parcel constructor assigns the fields directly, so a rebuilt instance
 * is not encrypted a second time.
 */
package com.melveren.models.request.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class OTPGenerationRequest extends BaseRequest implements Parcelable {
    @SerializedName("channelId")
    private String channelId;

    @SerializedName("deliveryFlag")
    private String deliveryFlag;
    @SerializedName("email")
    private String email;
    @SerializedName("mobileno")
    private String mobileno;
    @SerializedName("optionalField1")
    private String optionalField1;

    @SerializedName("optionalField2")
    private String optionalField2;

    @SerializedName("optionalField3")
    private String optionalField3;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("serviceType")
    private String serviceType;

    public OTPGenerationRequest() {
    }

    /**
     * Assigns the fields directly rather than calling the setters, because the parceled email,
     * mobileno and requestId already hold ciphertext. The read order must match writeToParcel.
     */
    public OTPGenerationRequest(Parcel in) {
        channelId = in.readString();
        requestId = in.readString();
        email = in.readString();
        mobileno = in.readString();
        deliveryFlag = in.readString();
        serviceType = in.readString();
        optionalField1 = in.readString();
        optionalField2 = in.readString();
        optionalField3 = in.readString();

    }

    public static final Creator<OTPGenerationRequest> CREATOR = new Creator<OTPGenerationRequest>() {
        @Override
        public OTPGenerationRequest createFromParcel(Parcel in) {
            return new OTPGenerationRequest(in);
        }

        @Override
        public OTPGenerationRequest[] newArray(int size) {
            return new OTPGenerationRequest[size];
        }
    };

    public void setChannelId(String serviceTypes) {
        this.channelId = serviceTypes;
    }

    public void setDeliveryFlag(String serviceTypes) {
        this.deliveryFlag = serviceTypes;
    }

    /**
     * Encrypts on every call, so the caller must pass the plain address; a value that is already
     * ciphertext, such as one copied from another request, would be stored encrypted twice.
     */
    public void setEmail(String email) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.email = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor,email);

    }

    public void setMobileno(String mobileno) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.mobileno = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor,mobileno);
    }

    public void setOptionalField1(String serviceTypes) {
        this.optionalField1 = serviceTypes;
    }

    public void setOptionalField2(String serviceTypes) {
        this.optionalField2 = serviceTypes;
    }

    public void setOptionalField3(String serviceTypes) {
        this.optionalField3 = serviceTypes;
    }

    /**
     * requestId is encrypted, unlike channelId and serviceType, so callers pass the plain id here.
     */
    public void setRequestId(String serviceTypes) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.requestId = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor,serviceTypes);
    }

    public void setServiceType(String serviceTypes) {
        this.serviceType = serviceTypes;
    }

    /**
     * email, mobileno and requestId appear as ciphertext, and any field that was never set appears
     * as the quoted text null.
     */
    public String toJson() {
        return "{\"OTPGenerationRequestBody\":{\"channelId\":\"" + this.channelId + "\",\"requestId\":\"" + this.requestId + "\",\"email\":\"" + this.email + "\",\"mobileno\":\"" + this.mobileno + "\",\"deliveryFlag\":\"" + this.deliveryFlag + "\",\"serviceType\":\"" + this.serviceType + "\",\"optionalField1\":\"" + this.optionalField1 + "\",\"optionalField2\":\"" + this.optionalField2 + "\",\"optionalField3\":\"" + this.optionalField3 + "\"}}";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the stored strings as they are, ciphertext included, in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(channelId);
        parcel.writeString(requestId);
        parcel.writeString(email);
        parcel.writeString(mobileno);
        parcel.writeString(deliveryFlag);
        parcel.writeString(serviceType);
        parcel.writeString(optionalField1);
        parcel.writeString(optionalField2);
        parcel.writeString(optionalField3);
    }
}
