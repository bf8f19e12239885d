/*
 * Describes one bill in the paid and unpaid lists: ids, amount, dates, category, merchant, asset
 * and SMS details, paid and cancelled flags as strings, a local id and a deleted flag, and an
 * array of OldBill entries. It is Parcelable and writes eighteen values, nesting the OldBill array
 * through OldBill.CREATOR so a bill and its earlier bills move together. equals and hashCode both
 * use billId, so collections treat two objects with the same billId as the same bill. isPaid and
 * isDeleted turn the stored flags into booleans.
 */
package com.jalsania.paisatrackr.paisatracker.bills.models;

import android.os.Parcel;
import android.os.Parcelable;

import ui.helpers.ChartColors;

/**
 * base class while receiving bill data from api.
 */
public class PaidBillsDetail implements Parcelable {
    private int id;

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel has isDeleted 0, and isDeleted()
     * returns false.
     */
    private int isDeleted;

    private String transactionId;

    private String billGenerationDate;

    private String isCancelled;

    private String amount;

    private String categoryName;

    private String assetId;

    private String billType;

    private String accountId;

    private String billId;

    private String merchantString;

    private String merchantToId;

    private String smsText;

    private String dueDate;

    private String isPaid;

    private String assetPath;

    private String dataField;

    /**
     * Returns the stored array itself. It is empty for a new object, but after unparcelling it is
     * null if a null array was written.
     */
    public OldBill[] getOldBills() {
        return oldBills;
    }

    /**
     * Parcelled as a typed array of OldBill, between assetPath and dataField. Bills read back from
     * the local table carry none (an empty array: the history chart then shows the one bill).
     */
    private OldBill[] oldBills = new OldBill[0];

    public String getBillType() {
        return billType;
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


    public void setId(int id) {
        this.id = id;
    }

    public void setBillGenerationDate(String billGenerationDate) {
        this.billGenerationDate = billGenerationDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setMerchantString(String merchantString) {
        this.merchantString = merchantString;
    }

    public void setMerchantToId(String merchantToId) {
        this.merchantToId = merchantToId;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the local id first, then the strings, the typed OldBill array in the seventeenth
     * slot, and dataField last. writeTypedArray passes the flags i on to each OldBill's
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(transactionId);
        parcel.writeString(billGenerationDate);
        parcel.writeString(isCancelled);
        parcel.writeString(amount);
        parcel.writeString(categoryName);
        parcel.writeString(assetId);
        parcel.writeString(billType);
        parcel.writeString(accountId);
        parcel.writeString(billId);
        parcel.writeString(merchantString);
        parcel.writeString(merchantToId);
        parcel.writeString(smsText);
        parcel.writeString(dueDate);
        parcel.writeString(isPaid);
        parcel.writeString(assetPath);
        parcel.writeTypedArray(oldBills, i);
        parcel.writeString(dataField);

    }

    /**
     * Reads in the same order as writeToParcel. createTypedArray rebuilds each element with
     * OldBill.CREATOR, so OldBill's own write and read order must match as well.
     */
    public PaidBillsDetail(Parcel in) {

        id = in.readInt();
        transactionId = in.readString();
        billGenerationDate = in.readString();
        isCancelled = in.readString();
        amount = in.readString();
        categoryName = in.readString();
        assetId = in.readString();
        billType = in.readString();
        accountId = in.readString();
        billId = in.readString();
        merchantString = in.readString();
        merchantToId = in.readString();
        smsText = in.readString();
        dueDate = in.readString();
        isPaid = in.readString();
        assetPath = in.readString();
        oldBills = in.createTypedArray(OldBill.CREATOR);
        dataField = in.readString();


    }

    /**
     * Leaves oldBills empty and every other field null or 0, ready to be filled through setters.
     */
    public PaidBillsDetail() {
    }

    public static final Creator<PaidBillsDetail> CREATOR
            = new Creator<PaidBillsDetail>() {
        public PaidBillsDetail createFromParcel(Parcel in) {
            return new PaidBillsDetail(in);
        }

        public PaidBillsDetail[] newArray(int size) {
            return new PaidBillsDetail[size];
        }
    };

    public String getBillGenerationDate() {
        return billGenerationDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getBillId() {
        return billId;
    }


    public String getMerchantString() {
        return merchantString;
    }

    public String getMerchantToId() {
        return merchantToId;
    }


    public String getSmsText() {
        return smsText;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getId() {
        return id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }
    
    /**
     * Only the value 1 counts as deleted; 0 or any other number reads as not deleted.
     */
    public boolean isDeleted() {return isDeleted == 1;}

    /**
     * The string flag is parsed only when ChartColors.isNotEmpty accepts it. "1" gives true and
     * "0" gives false, while text that is not an integer, such as "yes", makes Integer.parseInt
     * throw NumberFormatException.
     */
    public boolean isPaid() { return ChartColors.isNotEmpty(isPaid) && Integer.parseInt(isPaid) == 1; }

    public String getDataField() {
        return dataField;
    }

    /**
     * Two bills are equal when both have the same non-null billId, so two objects with billId "B7"
     * match whatever their amounts. If the other object's billId is null the result is false.
     * Objects that are not a PaidBillsDetail fall back to Object identity, which gives false for
     * them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PaidBillsDetail){
            PaidBillsDetail paidBillsDetail = (PaidBillsDetail)obj;
            String id = paidBillsDetail.billId;
            return id != null && id.equals(this.billId);
        }
        return super.equals(obj);
    }

    /**
     * Hashes only billId to stay consistent with equals, so equal bills share a hash, and a null
     * billId hashes to 0.
     */
    @Override
    public int hashCode() {
        return billId != null ? billId.hashCode() : 0;
    }
}
