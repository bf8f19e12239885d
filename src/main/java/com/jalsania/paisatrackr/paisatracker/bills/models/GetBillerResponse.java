/*
 * Describes one biller a user has set up: amount, category, nickname, billing cycle, generation
 * and due dates, reminder lead time, and merchant and asset details. It also holds an active flag
 * and the status fields of the reply. It is Parcelable, and writeToParcel and the Parcel
 * constructor walk the same twenty fields in the same order: nineteen strings, with one int in the
 * eighteenth slot. Most fields are private with getters and setters, while assetPath, assetId,
 * billerId, isActive and merchantString are public and are accessed directly.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import android.os.Parcel;
import android.os.Parcelable;

/*
 the following class is model class for get biller api for service calls.
     */
public class GetBillerResponse implements Parcelable{
    private String amount;
    private String categoryId;

    private String nickName;

    private String identifierString;

    private String userId;

    private String status_code;

    private String message;

    private String result;

    private String billingCycle;

    private String billGenerationDate;

    private String merchantId;

    private String dataField;

    /**
     * Starts as an empty string rather than null for objects built with the no-arg constructor.
     * The Parcel constructor overwrites it with whatever was written, which may be null.
     */
    private String remindBefore = "";

    private String dueDate;

    public String assetPath;

    public String assetId;

    public String billerId;

    /**
     * Stored as an int and parcelled with writeInt, unlike every other field, so it cannot be null
     * and defaults to 0.
     */
    public int isActive;

    public String merchantString;

    /**
     * Has only a getter in this class, yet it is still parcelled as the last field.
     */
    private String lastBillGeneration;

    public String getLastBillGeneration() {
        return lastBillGeneration;
    }

    public GetBillerResponse() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so the Parcel constructor must read these values back in
     * exactly this order and with the same types. For example, moving writeInt(isActive) before
     * billerId would make readString and readInt pull the wrong data for every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(amount);
        parcel.writeString(categoryId);
        parcel.writeString(nickName);
        parcel.writeString(identifierString);
        parcel.writeString(userId);
        parcel.writeString(status_code);
        parcel.writeString(message);
        parcel.writeString(result);
        parcel.writeString(billingCycle);
        parcel.writeString(billGenerationDate);
        parcel.writeString(merchantId);
        parcel.writeString(dataField);
        parcel.writeString(remindBefore);
        parcel.writeString(dueDate);
        parcel.writeString(assetPath);
        parcel.writeString(assetId);
        parcel.writeString(billerId);
        parcel.writeInt(isActive);
        parcel.writeString(merchantString);
        parcel.writeString(lastBillGeneration);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field has to be added at the same position in
     * both methods.
     */
    public GetBillerResponse(Parcel in) {
        amount = in.readString();
        categoryId = in.readString();
        nickName = in.readString();
        identifierString = in.readString();
        userId = in.readString();
        status_code = in.readString();
        message = in.readString();
        result = in.readString();
        billingCycle = in.readString();
        billGenerationDate = in.readString();
        merchantId = in.readString();
        dataField = in.readString();
        remindBefore = in.readString();
        dueDate = in.readString();
        assetPath = in.readString();
        assetId = in.readString();
        billerId = in.readString();
        isActive = in.readInt();
        merchantString = in.readString();
        lastBillGeneration = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<GetBillerResponse> CREATOR
            = new Creator<GetBillerResponse>() {
        public GetBillerResponse createFromParcel(Parcel in) {
            return new GetBillerResponse(in);
        }

        public GetBillerResponse[] newArray(int size) {
            return new GetBillerResponse[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getBillGenerationDate() {
        return billGenerationDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDataField() {
        return dataField;
    }

    public String getRemindBefore() {
        return remindBefore;
    }
    public String getIdentifierString() {
        return identifierString;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getBillerId() {
        return billerId;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setBillGenerationDate(String billGenerationDate) {
        this.billGenerationDate = billGenerationDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIdentifierString(String identifierString) {
        this.identifierString = identifierString;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    public void setRemindBefore(String remindBefore) {
        this.remindBefore = remindBefore;
    }

}
