/*
 * Describes one earlier bill: its type, amount, generation and due dates, paid and cancelled flags
 * kept as strings, and linked account, transaction, merchant and asset ids. It also holds SMS text
 * and id, and a string array named oldBills. It implements Parcelable so it can be nested inside
 * PaidBillsDetail, which writes it with writeTypedArray and reads it back through OldBill.CREATOR.
 * Fields are private and reached through getters and setters, except oldBills, which has only a
 * getter.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model used while receiving data from api.
 */
public class OldBill implements Parcelable {

    private String billType;
    private String assetPath;
    private String accountId;
    private String transactionId;
    /**
     * isCancelled and isPaid are strings, not booleans, so callers have to interpret their text
     * themselves.
     */
    private String isCancelled;
    private String smsText;
    private String isPaid;
    private String merchantString;
    /**
     * The only field that is not a single String. It is parcelled with writeStringArray and read
     * with createStringArray, which keeps a null array null.
     */
    private String[] oldBills;
    private String amount;
    private String assetId;
    private String merchantToId;
    private String billGenerationDate;
    private String billId;
    private String dueDate;
    private String smsId;

    public OldBill() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in declaration order, the ninth being the oldBills array. The Parcel
     * constructor reads them in the same order, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(billType);
        parcel.writeString(assetPath);
        parcel.writeString(accountId);
        parcel.writeString(transactionId);
        parcel.writeString(isCancelled);
        parcel.writeString(smsText);
        parcel.writeString(isPaid);
        parcel.writeString(merchantString);
        parcel.writeStringArray(oldBills);
        parcel.writeString(amount);
        parcel.writeString(assetId);
        parcel.writeString(merchantToId);
        parcel.writeString(billGenerationDate);
        parcel.writeString(billId);
        parcel.writeString(dueDate);
        parcel.writeString(smsId);

    }

    /**
     * The string array sits between merchantString and amount. Reading it with readString instead
     * of createStringArray would shift every later field.
     */
    public OldBill(Parcel in) {

        billType = in.readString();
        assetPath = in.readString();
        accountId = in.readString();
        transactionId = in.readString();
        isCancelled = in.readString();
        smsText = in.readString();
        isPaid = in.readString();
        merchantString = in.readString();
        oldBills = in.createStringArray();
        amount = in.readString();
        assetId = in.readString();
        merchantToId = in.readString();
        billGenerationDate = in.readString();
        billId = in.readString();
        dueDate = in.readString();
        smsId = in.readString();
    }

    /**
     * PaidBillsDetail passes this CREATOR to createTypedArray to rebuild its nested OldBill array.
     */
    public static final Creator<OldBill> CREATOR
            = new Creator<OldBill>() {
        public OldBill createFromParcel(Parcel in) {
            return new OldBill(in);
        }

        public OldBill[] newArray(int size) {
            return new OldBill[size];
        }
    };

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getBillType() {
        return billType;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getIsCancelled() {
        return isCancelled;
    }

    public String getSmsText() {
        return smsText;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getMerchantString() {
        return merchantString;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this object.
     */
    public String[] getOldBills() {
        return oldBills;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getMerchantToId() {
        return merchantToId;
    }

    public String getBillGenerationDate() {
        return billGenerationDate;
    }

    public String getBillId() {
        return billId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public void setIsCancelled(String isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setMerchantToId(String merchantToId) {
        this.merchantToId = merchantToId;
    }

    public void setMerchantString(String merchantString) {
        this.merchantString = merchantString;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillGenerationDate(String billGenerationDate) {
        this.billGenerationDate = billGenerationDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
