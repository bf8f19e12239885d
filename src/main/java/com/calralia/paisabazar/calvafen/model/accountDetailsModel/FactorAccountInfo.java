/*
 * Parcelable snapshot of one credit account: its amounts, dates, status and a list of
 * AccountHistory months. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, because a Parcel stores bare values with no names. For example, reading emi before
 * amountOverdue would put each value into the other field and shift nothing else. A new field has
 * to be added at the same position in both methods.
 */
package com.calralia.paisabazar.calvafen.model.accountDetailsModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * All amounts, rates and dates are kept as text, so any parsing or formatting is done by the
 * caller.
 */
public class FactorAccountInfo implements Parcelable {

    private String highestCredit;
    private String amountOverdue;
    private String emi;
    private String settlementAmount;
    private String repaymentTenure;
    private String currentBalance;
    private String dateClosed;
    private String rateOfInterest;
    private String accountNumber;
    private String valueOfCollateral;
    private String totalWrittenOffAmount;
    private String dateOpened;
    private String ownership;
    private String lastPaymentDate;
    private String typeOfCollateral;
    private String accountStatus;
    private String dateReported;
    private String accountType;
    /**
     * The only nested field. It is written in the middle of the sequence, so the fields after it
     * depend on the list's encoded length being consumed exactly on read.
     */
    private ArrayList<AccountHistory> accountHistory;
    private String creditLimitAmount;
    private String principalWrittenOff;
    /**
     * Android uses this CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<FactorAccountInfo> CREATOR = new Creator<FactorAccountInfo>() {
        @Override
        public FactorAccountInfo createFromParcel(Parcel source) {
            return new FactorAccountInfo(source);
        }

        @Override
        public FactorAccountInfo[] newArray(int size) {
            return new FactorAccountInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here is the format contract with the Parcel constructor below: 18 strings, the
     * history list, then 2 more strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highestCredit);
        dest.writeString(amountOverdue);
        dest.writeString(emi);
        dest.writeString(settlementAmount);
        dest.writeString(repaymentTenure);
        dest.writeString(currentBalance);
        dest.writeString(dateClosed);
        dest.writeString(rateOfInterest);
        dest.writeString(accountNumber);
        dest.writeString(valueOfCollateral);
        dest.writeString(totalWrittenOffAmount);
        dest.writeString(dateOpened);
        dest.writeString(ownership);
        dest.writeString(lastPaymentDate);
        dest.writeString(typeOfCollateral);
        dest.writeString(accountStatus);
        dest.writeString(dateReported);
        dest.writeString(accountType);
        // writeList stores a count and then each element with its class name. A null list is
        // stored as count -1, which readList treats as no elements, so the list comes back empty
        // rather than null.
        dest.writeList(accountHistory);
        dest.writeString(creditLimitAmount);
        dest.writeString(principalWrittenOff);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    public FactorAccountInfo(Parcel in) {
        this.highestCredit = in.readString();
        this.amountOverdue = in.readString();
        this.emi = in.readString();
        this.settlementAmount = in.readString();
        this.repaymentTenure = in.readString();
        this.currentBalance = in.readString();
        this.dateClosed = in.readString();
        this.rateOfInterest = in.readString();
        this.accountNumber = in.readString();
        this.valueOfCollateral = in.readString();
        this.totalWrittenOffAmount = in.readString();
        this.dateOpened = in.readString();
        this.ownership = in.readString();
        this.lastPaymentDate = in.readString();
        this.typeOfCollateral = in.readString();
        this.accountStatus = in.readString();
        this.dateReported = in.readString();
        this.accountType = in.readString();
        // The target list must exist before readList, which appends into it instead of returning a
        // new one.
        this.accountHistory = new ArrayList<>();
        // AccountHistory's class loader lets the Parcel find that class's CREATOR for each
        // element.
        in.readList(this.accountHistory, AccountHistory.class.getClassLoader());
        this.creditLimitAmount = in.readString();
        this.principalWrittenOff = in.readString();
    }

    /**
     * Leaves every field null, including accountHistory, so getters return null until the fields
     * are filled by other means.
     */
    public FactorAccountInfo() {
    }

    /**
     * Returns the stored list itself rather than a copy, so edits by a caller change this object.
     */
    public ArrayList<AccountHistory> getAccountHistory() {
        return accountHistory;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAmountOverdue() {
        return amountOverdue;
    }

    public String getCreditLimitAmount() {
        return creditLimitAmount;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getDateClosed() {
        return dateClosed;
    }

    public String getDateOpened() {
        return dateOpened;
    }

    public String getDateReported() {
        return dateReported;
    }

    public String getEmi() {
        return emi;
    }

    public String getHighestCredit() {
        return highestCredit;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getPrincipalWrittenOff() {
        return principalWrittenOff;
    }

    public String getRateOfInterest() {
        return rateOfInterest;
    }

    public String getRepaymentTenure() {
        return repaymentTenure;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getTotalWrittenOffAmount() {
        return totalWrittenOffAmount;
    }

    public String getTypeOfCollateral() {
        return typeOfCollateral;
    }

    public String getValueOfCollateral() {
        return valueOfCollateral;
    }
}
