/*
 * Holds one account or card record, with almost every value kept as a string, and lets it be
 * parcelled and sorted. Values arrive through the setters or the Parcel constructor.
 * getCurrentBalance turns the stored balance text into a number, compareTo uses that number to
 * order accounts by balance, and getDisplayDate reformats the stored update timestamp for display.
 * The Parcel constructor and writeToParcel must stay in matching order.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountDetail implements Parcelable, Comparable<AccountDetail> {
    public static final Creator<AccountDetail> CREATOR = new Creator<AccountDetail>() {
        @Override
        public AccountDetail createFromParcel(Parcel in) {
            return new AccountDetail(in);
        }

        @Override
        public AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    };
    private String nickName;
    private String accountNumber;
    private String accountType;
    private String cardType;
    /**
     * Kept as text; only getCurrentBalance converts it to a number.
     */
    private String currentBalance;
    private String assetPath;
    private String assetId;
    private String minimumBalance;
    private String accountId;
    private String merchantId;
    private String updatedOn;
    private String percentage;
    private String cardIssuer;
    private String cardNo;
    private String cashLimit;
    private String creditLimit;
    private String merchantString;
    public int isInactive;
    public String shortName;
    private String ownerType;
    public boolean isSelected;

    public AccountDetail() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with the int and the
     * selection byte near the end and shortName last; a new field has to be added at the same
     * position in both methods.
     */
    public AccountDetail(Parcel in) {
        assetPath = in.readString();
        assetId = in.readString();
        cardNo = in.readString();
        accountNumber = in.readString();
        accountId = in.readString();
        nickName = in.readString();
        minimumBalance = in.readString();
        cardIssuer = in.readString();
        cashLimit = in.readString();
        creditLimit = in.readString();
        accountType = in.readString();
        merchantId = in.readString();
        currentBalance = in.readString();
        updatedOn = in.readString();
        percentage = in.readString();
        cardType = in.readString();
        merchantString = in.readString();
        ownerType = in.readString();
        isInactive = in.readInt();
        // Any non-zero byte reads as true.
        isSelected = in.readByte() != 0;
        shortName = in.readString();
    }

    public String getDisplayDate() {
        // A null or empty timestamp, or one holding the sentinel date in this check, is shown as
        // an empty string.
        if (TextUtils.isEmpty(updatedOn) || updatedOn.contains("1971-01-01"))
            return "";
        // Expects the date and the time to be separated by a literal T and to end with seconds;
        // DateFormat.parse reads from the start and ignores trailing text, so fractional seconds
        // or a zone suffix still parse.
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date newDate = null;
        try {
            newDate = spf.parse(updatedOn);
            // The output is an abbreviated month, an unpadded day and a four-digit year, with
            // month names taken from the device locale; for example, the fifth of March gives "Mar
            // 5, " followed by the year in an English locale.
            spf = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
            return spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so an unreadable timestamp is shown unchanged.
        return updatedOn;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    @Override
    public String toString() {
        // Wraps the id in single quotes, so id 42 gives '42', and a null id gives the word null
        // inside quotes.
        return "'" + accountId+"'";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetPath);
        dest.writeString(assetId);
        dest.writeString(cardNo);
        dest.writeString(accountNumber);
        dest.writeString(accountId);
        dest.writeString(nickName);
        dest.writeString(minimumBalance);
        dest.writeString(cardIssuer);
        dest.writeString(cashLimit);
        dest.writeString(creditLimit);
        dest.writeString(accountType);
        dest.writeString(merchantId);
        dest.writeString(currentBalance);
        dest.writeString(updatedOn);
        dest.writeString(percentage);
        dest.writeString(cardType);
        dest.writeString(merchantString);
        dest.writeString(ownerType);
        dest.writeInt(isInactive);
        // Stores the boolean as a byte, 1 for true and 0 for false, because the Parcel constructor
        // reads it back with readByte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(shortName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCashLimit() {
        return cashLimit;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public double getCurrentBalance() {
        // Double.parseDouble throws NullPointerException for a null balance and
        // NumberFormatException for text such as an empty string or a number with grouping commas;
        // catching Exception turns both into 0.0, so such accounts sort as if their balance were
        // zero.
        try {
            return Double.parseDouble(currentBalance);
        } catch (Exception e){
            return 0D;
        }
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantString() {
        return merchantString;
    }

    public String getMinimumBalance() {
        return minimumBalance;
    }

    public String getNickName() {
        // Never returns null: a null or empty nickname becomes the empty string.
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCashLimit(String cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantString(String merchantString) {
        this.merchantString = merchantString;
    }

    public void setMinimumBalance(String minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setShortName(String shortName){
        this.shortName = shortName;
    }

    /**
     * Descending by balance: a larger balance on o gives a positive result. The balances are
     * compared exactly, so balances 10.7 and 10.2 do not compare as equal.
     */
    @Override
    public int compareTo(@NonNull AccountDetail o) {
        // Double.compare ranks NaN above every other value, so an account whose balance text is
        // "NaN" sorts first in this descending order.
        return Double.compare(o.getCurrentBalance(), getCurrentBalance());
    }
}
