/*
 * Holds the fields of an OTP generation request as plain strings, exactly as the setters receive
 * them, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the nine strings in one shared order, which differs from the order the
 * fields are declared in. toJson builds the request body by string concatenation under the
 * "OTPGenerationRequestBody" key. The @SerializedName annotations name the same keys, but toJson
 * does not read them.
 */
package com.melveren.models.request.cardcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;

/**
 * Has the same fields, parcel order and JSON shape as OTPGenerationRequest, but no setter changes
 * its input, and every field has a getter.
 */
public class OTPGenerationPlainRequest extends BaseRequest implements Parcelable {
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

    public OTPGenerationPlainRequest() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: channelId, requestId, email,
     * mobileno, deliveryFlag, serviceType, then the three optional fields. A new field must go in
     * at the same position in both methods, or each later field would take its neighbour's value.
     */
    public OTPGenerationPlainRequest(Parcel in) {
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

    /**
     * The Parcelable contract requires this so Android can rebuild instances; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Creator<OTPGenerationPlainRequest> CREATOR = new Creator<OTPGenerationPlainRequest>() {
        @Override
        public OTPGenerationPlainRequest createFromParcel(Parcel in) {
            return new OTPGenerationPlainRequest(in);
        }

        @Override
        public OTPGenerationPlainRequest[] newArray(int size) {
            return new OTPGenerationPlainRequest[size];
        }
    };

    public String getChannelId() {
        return channelId;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getOptionalField1() {
        return optionalField1;
    }

    public String getOptionalField2() {
        return optionalField2;
    }

    public String getOptionalField3() {
        return optionalField3;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Each setter stores its argument unchanged, null included.
     */
    public void setChannelId(String serviceTypes) {
        this.channelId = serviceTypes;
    }

    public void setDeliveryFlag(String serviceTypes) {
        this.deliveryFlag = serviceTypes;
    }

    public void setEmail(String serviceTypes) {
        this.email = serviceTypes;
    }

    public void setMobileno(String serviceTypes) {
        this.mobileno = serviceTypes;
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

    public void setRequestId(String serviceTypes) {
        this.requestId = serviceTypes;
    }

    public void setServiceType(String serviceTypes) {
        this.serviceType = serviceTypes;
    }

    /**
     * Each field is placed between quotes as it is, so a field that was never set appears as the
     * quoted text null rather than a JSON null. Keys follow the parcel order, with optionalField3
     * last.
     */
    public String toJson() {
        return "{\"OTPGenerationRequestBody\":{\"channelId\":\"" + this.channelId + "\",\"requestId\":\"" + this.requestId + "\",\"email\":\"" + this.email + "\",\"mobileno\":\"" + this.mobileno + "\",\"deliveryFlag\":\"" + this.deliveryFlag + "\",\"serviceType\":\"" + this.serviceType + "\",\"optionalField1\":\"" + this.optionalField1 + "\",\"optionalField2\":\"" + this.optionalField2 + "\",\"optionalField3\":\"" + this.optionalField3 + "\"}}";
    }
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and the write order must mirror the Parcel constructor
     * exactly.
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
