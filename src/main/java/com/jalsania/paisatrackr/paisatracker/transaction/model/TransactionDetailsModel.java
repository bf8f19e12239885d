/*
 * Describes one transaction: type, id, amount, account, category and merchant data, timestamps,
 * SMS text, an asset reference and four flags. It can travel through an Android Parcel, where
 * writeToParcel and the Parcel constructor handle the same nineteen fields in one fixed order.
 * getTransactionData copies it into a fresh TransactionModel.TransactionData. Beyond those two
 * paths the class is plain getters and setters with no validation, so any string may be null and
 * amount defaults to 0.0.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

public class TransactionDetailsModel implements Parcelable {
    private String transactionType;
    private String transactionId;
    private double amount;
    private String accountId;
    private String categoryGroupName;
    private String categoryName;
    /**
     * Passed on as the category id of the TransactionData that getTransactionData builds.
     */
    private String merchantToCategoryId;
    private String merchantName;
    /**
     * Passed on as the merchant id of the converted TransactionData.
     */
    private String merchantToId;
    /**
     * Passed on as the category group id of the converted TransactionData.
     */
    private String merchantToCategoryGroupId;
    private String createdOn;
    private String smsText;
    private String assetId;
    private String assetPath;
    /**
     * Each of the four flags below is parceled as one byte, placed between assetPath and
     * updatedOn.
     */
    private boolean isSelfDirected;
    private boolean ignoreTransaction;
    private boolean isAccountToAccount;
    private boolean reversalTrnx;
    private String updatedOn;

    /**
     * Builds a new TransactionData on each call by copying every field. The three merchantTo
     * fields are renamed on the way, e.g. merchantToId goes to setMerchantId. Changing the result
     * leaves this object's fields as they were. isAccountToAccount is assigned straight to a field
     * of the result rather than through a setter.
     */
    public TransactionModel.TransactionData getTransactionData() {
        TransactionModel.TransactionData transactionData = new TransactionModel.TransactionData();
        transactionData.setAccountId(accountId);
        transactionData.setAmount(amount);
        transactionData.setAssetId(assetId);
        transactionData.setAssetPath(assetPath);
        transactionData.setCategoryGroupName(categoryGroupName);
        transactionData.setCategoryName(categoryName);
        transactionData.setCreatedOn(createdOn);
        transactionData.setIgnoreTransaction(ignoreTransaction);
        transactionData.setSelfDirected(isSelfDirected);
        transactionData.setMerchantId(merchantToId);
        transactionData.setMerchantName(merchantName);
        transactionData.setCategoryGroupId(merchantToCategoryGroupId);
        transactionData.setCategoryId(merchantToCategoryId);
        transactionData.setReversalTrnx(reversalTrnx);
        transactionData.setSmsText(smsText);
        transactionData.setTransactionId(transactionId);
        transactionData.setTransactionType(transactionType);
        transactionData.setUpdatedOn(updatedOn);
        transactionData.isAccountToAccount = isAccountToAccount;
        return transactionData;
    }

    public static final Creator<TransactionDetailsModel> CREATOR = new Creator<TransactionDetailsModel>() {
        public TransactionDetailsModel createFromParcel(Parcel in) {
            return new TransactionDetailsModel(in);
        }

        public TransactionDetailsModel[] newArray(int size) {
            return new TransactionDetailsModel[size];
        }
    };

    public TransactionDetailsModel() {
    }

    /**
     * Writes the nineteen fields in a fixed order that the Parcel constructor must match exactly,
     * with amount as the third value and updatedOn as the last. A new field has to go in at the
     * same position on both sides, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionType);
        dest.writeString(transactionId);
        dest.writeDouble(amount);
        dest.writeString(accountId);
        dest.writeString(categoryGroupName);
        dest.writeString(categoryName);
        dest.writeString(merchantToCategoryId);
        dest.writeString(merchantName);
        dest.writeString(merchantToId);
        dest.writeString(merchantToCategoryGroupId);
        dest.writeString(createdOn);
        dest.writeString(smsText);
        dest.writeString(assetId);
        dest.writeString(assetPath);
        // Each flag becomes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelfDirected ? 1 : 0));
        dest.writeByte((byte) (ignoreTransaction ? 1 : 0));
        dest.writeByte((byte) (isAccountToAccount ? 1 : 0));
        dest.writeByte((byte) (reversalTrnx ? 1 : 0));
        dest.writeString(updatedOn);
    }

    /**
     * Reads values back in the order writeToParcel wrote them, double and bytes included.
     */
    public TransactionDetailsModel(Parcel in) {
        transactionType = in.readString();
        transactionId = in.readString();
        amount = in.readDouble();
        accountId = in.readString();
        categoryGroupName = in.readString();
        categoryName = in.readString();
        merchantToCategoryId = in.readString();
        merchantName = in.readString();
        merchantToId = in.readString();
        merchantToCategoryGroupId = in.readString();
        createdOn = in.readString();
        smsText = in.readString();
        assetId = in.readString();
        assetPath = in.readString();
        // Any nonzero byte reads as true, so the 1/0 bytes written above restore each flag as it
        // was.
        isSelfDirected = (in.readByte() != 0);
        ignoreTransaction = (in.readByte() != 0);
        isAccountToAccount = (in.readByte() != 0);
        reversalTrnx = (in.readByte() != 0);
        updatedOn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return fields as stored. Nothing is computed, and unset values are Java's defaults
     * of null, 0.0 and false.
     */
    public String getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getCategoryGroupName() {
        return categoryGroupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantToCategoryGroupId() {
        return merchantToCategoryGroupId;
    }

    public String getMerchantToCategoryId() {
        return merchantToCategoryId;
    }

    public String getMerchantToId() {
        return merchantToId;
    }

    public String getSmsText() {
        return smsText;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * The four flag getters use the is prefix. isAccountToAccount and isSelfDirected share their
     * names with the fields they return.
     */
    public boolean isAccountToAccount() {
        return isAccountToAccount;
    }

    public boolean isIgnoreTransaction() {
        return ignoreTransaction;
    }

    public boolean isReversalTrnx() {
        return reversalTrnx;
    }

    public boolean isSelfDirected() {
        return isSelfDirected;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Setters assign fields directly with no checks. setAccountToAccount and setSelfDirected drop
     * the is prefix of their fields.
     */
    public void setAccountToAccount(boolean accountToAccount) {
        isAccountToAccount = accountToAccount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setCategoryGroupName(String categoryGroupName) {
        this.categoryGroupName = categoryGroupName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setIgnoreTransaction(boolean ignoreTransaction) {
        this.ignoreTransaction = ignoreTransaction;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantToCategoryGroupId(String merchantToCategoryGroupId) {
        this.merchantToCategoryGroupId = merchantToCategoryGroupId;
    }

    public void setMerchantToCategoryId(String merchantToCategoryId) {
        this.merchantToCategoryId = merchantToCategoryId;
    }

    public void setMerchantToId(String merchantToId) {
        this.merchantToId = merchantToId;
    }

    public void setReversalTrnx(boolean reversalTrnx) {
        this.reversalTrnx = reversalTrnx;
    }

    public void setSelfDirected(boolean selfDirected) {
        isSelfDirected = selfDirected;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
