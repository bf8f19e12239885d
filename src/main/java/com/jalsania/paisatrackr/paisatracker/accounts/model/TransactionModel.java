/*
 * Carries a status code, a message and an array of transaction records, and lets them pass between
 * Android components through a Parcel. The nested TransactionData holds one transaction's fields
 * and has its own CREATOR, which the outer Parcel constructor uses to rebuild each array element.
 * Writing and reading depend on a fixed field order: each writeToParcel emits fields in exactly
 * the sequence its matching Parcel constructor consumes them. A change to one side that is not
 * mirrored on the other shifts every later field.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionModel implements Parcelable {

    /**
     * Starts as an empty string, so a default-constructed instance returns non-null from
     * getStatus_code. The Parcel constructor overwrites it with whatever was written, including
     * null.
     */
    private String status_code = "";
    /**
     * Has no setter here; within this class, only the Parcel constructor assigns it.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    /**
     * May be null. writeTypedArray records a null array as a null marker, and createTypedArray
     * reads that back as null rather than as an empty array.
     */
    private TransactionData transactionData[];

    public TransactionData[] getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(TransactionData[] transactionData) {
        this.transactionData = transactionData;
    }
    /**
     * The framework calls this when unparcelling a TransactionModel; newArray only allocates empty
     * slots for array unparcelling.
     */
    public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>() {
        @Override
        public TransactionModel createFromParcel(Parcel in) {
            return new TransactionModel(in);
        }

        @Override
        public TransactionModel[] newArray(int size) {
            return new TransactionModel[size];
        }
    };

    /**
     * Read order must match writeToParcel: status code, message, then the typed array.
     */
    public TransactionModel(Parcel in) {
        status_code = in.readString();
        message = in.readString();
        transactionData = in.createTypedArray(TransactionData.CREATOR);
    }

    public TransactionModel() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status_code);
        dest.writeString(message);
        // The flags are passed on to each element's writeToParcel.
        dest.writeTypedArray(transactionData, flags);
    }

    /**
     * The category id, category group id and merchant id are exposed through getters named
     * getCategoryId, getCategoryGroupId and getMerchantId. They are stored in the
     * merchantTo-prefixed fields, so look up the field behind an accessor before changing it.
     */
    public static class TransactionData implements Parcelable {
        private String transactionType;
        private String transactionId;
        private double amount;
        private String accountId;
        private String categoryGroupName;
        private String categoryName;
        private String merchantToCategoryId;
        private String merchantToCategoryGroupId;
        private String merchantName;
        private String merchantToId;
        private String createdOn;
        /**
         * Each boolean in this class goes into the parcel as a single byte: 1 for true, 0 for
         * false.
         */
        private boolean isSelfDirected;
        private String smsText;
        private String assetId;
        private String assetPath;
        private String updatedOn;
        private boolean ignoreTransaction;
        private String trnxDirection;
        private boolean reversalTrnx;
        /**
         * Public and without accessors, but it is still parcelled, as the final byte.
         */
        public boolean isAccountToAccount;

        public TransactionData() {

        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        /**
         * Backed by merchantToCategoryId, not by a field named after the getter.
         */
        public String getCategoryId() {
            return merchantToCategoryId;
        }

        public void setCategoryId(String merchantToCategoryId) {
            this.merchantToCategoryId = merchantToCategoryId;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public boolean isSelfDirected() {
            return isSelfDirected;
        }

        public void setSelfDirected(boolean selfDirected) {
            isSelfDirected = selfDirected;
        }

        public String getSmsText() {
            return smsText;
        }

        public void setSmsText(String smsText) {
            this.smsText = smsText;
        }

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getAssetPath() {
            return assetPath;
        }

        public void setAssetPath(String assetPath) {
            this.assetPath = assetPath;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public boolean isIgnoreTransaction() {
            return ignoreTransaction;
        }

        public void setIgnoreTransaction(boolean ignoreTransaction) {
            this.ignoreTransaction = ignoreTransaction;
        }

        /**
         * There is no setter; the Parcel constructor is the only place in this class that assigns
         * trnxDirection.
         */
        public String getTrnxDirection() {
            return trnxDirection;
        }

        public boolean isReversalTrnx() {
            return reversalTrnx;
        }

        public void setReversalTrnx(boolean reversalTrnx) {
            this.reversalTrnx = reversalTrnx;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryGroupName() {
            return categoryGroupName;
        }

        public void setCategoryGroupName(String categoryGroupName) {
            this.categoryGroupName = categoryGroupName;
        }

        public String getCategoryGroupId() {
            return merchantToCategoryGroupId;
        }

        public void setCategoryGroupId(String merchantToCategoryGroupId) {
            this.merchantToCategoryGroupId = merchantToCategoryGroupId;
        }

        public String getMerchantId() {
            return merchantToId;
        }

        public void setMerchantId(String merchantToId) {
            this.merchantToId = merchantToId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public static final Creator<TransactionData> CREATOR = new Creator<TransactionData>() {
            @Override
            public TransactionData createFromParcel(Parcel in) {
                return new TransactionData(in);
            }

            @Override
            public TransactionData[] newArray(int size) {
                return new TransactionData[size];
            }
        };

        /**
         * Follows writeToParcel's order, not the declaration order. For example,
         * merchantToCategoryGroupId is read after merchantName and merchantToId. Reordering either
         * method alone corrupts every later field.
         */
        public TransactionData(Parcel in) {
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
            // Any non-zero byte counts as true, although writeToParcel only ever writes 1 or 0.
            isSelfDirected = in.readByte() != 0;
            smsText = in.readString();
            assetId = in.readString();
            assetPath = in.readString();
            updatedOn = in.readString();
            ignoreTransaction = in.readByte() != 0;
            trnxDirection = in.readString();
            reversalTrnx = in.readByte() != 0;
            isAccountToAccount =  in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format shared with the Parcel constructor above; keep both in
            // step.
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
            dest.writeByte((byte) (isSelfDirected ? 1 : 0));
            dest.writeString(smsText);
            dest.writeString(assetId);
            dest.writeString(assetPath);
            dest.writeString(updatedOn);
            dest.writeByte((byte) (ignoreTransaction ? 1 : 0));
            dest.writeString(trnxDirection);
            dest.writeByte((byte) (reversalTrnx ? 1 : 0));
            dest.writeByte((byte) (isAccountToAccount ? 1 : 0));
        }
    }
}
