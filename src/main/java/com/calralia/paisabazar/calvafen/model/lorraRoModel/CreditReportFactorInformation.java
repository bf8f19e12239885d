/*
 * Describes one credit-report factor: its name, average payment, utilisation, account age and
 * totals, each paired with a band string, plus tips, card and loan counts and a list of
 * LorraRoAccountInfo entries. The object round-trips through an Android Parcel, with writeToParcel
 * and the Parcel constructor visiting the same thirteen fields in the same order. Nested account
 * entries travel as a typed list, so their own CREATOR rebuilds them, while tips travel as a plain
 * string list.
 */
package com.calralia.paisabazar.calvafen.model.lorraRoModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CreditReportFactorInformation implements Parcelable {
    /**
     * Both counts start at 0 for an object made with the no-argument constructor; the Parcel
     * constructor replaces them with whatever was written.
     */
    private int noOfCards = 0;
    private int noOfLoan = 0;
    private String factorName;
    private String averagePayment;
    private ArrayList<LorraRoAccountInfo> accountInfo;
    private ArrayList<String> tip;
    private String averagePaymentBand;
    private String totalCreditUtilizationBand;
    private String totalCreditUtilization;
    private String accountAge;
    private String accountAgeBand;
    private String accountTotal;
    private String accountBand;

    /**
     * Reads strings and lists first and the two ints last, mirroring writeToParcel; an int read
     * where a string was written would misalign every field after it.
     */
    public CreditReportFactorInformation(Parcel in) {
        factorName = in.readString();
        averagePayment = in.readString();
        // writeTypedList stores no class names, so the elements must be read back with
        // LorraRoAccountInfo.CREATOR. A list written as null comes back as null here.
        accountInfo = in.createTypedArrayList(LorraRoAccountInfo.CREATOR);
        // Rebuilds the tips as a new ArrayList of strings; a list written as null comes back as
        // null rather than empty.
        tip = in.createStringArrayList();
        averagePaymentBand = in.readString();
        totalCreditUtilizationBand = in.readString();
        totalCreditUtilization = in.readString();
        accountAge = in.readString();
        accountAgeBand = in.readString();
        accountTotal = in.readString();
        accountBand = in.readString();
        // Read last because they are written last.
        noOfCards = in.readInt();
        noOfLoan = in.readInt();
    }

    /**
     * Leaves every reference field null and both counts at 0, so callers must set what they need.
     */
    public CreditReportFactorInformation() {

    }

    /**
     * Writes the same thirteen fields in the order the Parcel constructor reads them: factor name,
     * average payment, account list, tips, the seven remaining strings, then noOfCards and
     * noOfLoan.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(factorName);
        dest.writeString(averagePayment);
        // Writes the element count followed by each account's own writeToParcel output, with no
        // per-element class name.
        dest.writeTypedList(accountInfo);
        // Writes the count and then each tip string; null entries survive as null.
        dest.writeStringList(tip);
        dest.writeString(averagePaymentBand);
        dest.writeString(totalCreditUtilizationBand);
        dest.writeString(totalCreditUtilization);
        dest.writeString(accountAge);
        dest.writeString(accountAgeBand);
        dest.writeString(accountTotal);
        dest.writeString(accountBand);
        dest.writeInt(noOfCards);
        dest.writeInt(noOfLoan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the platform under the name CREATOR, so the declaration must stay public,
     * static and final.
     */
    public static final Creator<CreditReportFactorInformation> CREATOR = new Creator<CreditReportFactorInformation>() {
        @Override
        public CreditReportFactorInformation createFromParcel(Parcel in) {
            return new CreditReportFactorInformation(in);
        }

        @Override
        public CreditReportFactorInformation[] newArray(int size) {
            return new CreditReportFactorInformation[size];
        }
    };

    public String getAccountAge() {
        return accountAge;
    }

    public String getAccountAgeBand() {
        return accountAgeBand;
    }

    public String getAccountBand() {
        return accountBand;
    }

    /**
     * Returns the held list itself, so changes through it alter this factor.
     */
    public ArrayList<LorraRoAccountInfo> getAccountInfo() {
        return accountInfo;
    }

    public String getAccountTotal() {
        return accountTotal;
    }

    public String getAveragePayment() {
        return averagePayment;
    }

    public String getAveragePaymentBand() {
        return averagePaymentBand;
    }

    public String getFactorName() {
        return factorName;
    }

    public int getNoOfCards() {
        return noOfCards;
    }

    public int getNoOfLoan() {
        return noOfLoan;
    }

    /**
     * Returns the held list; a factor read from a Parcel whose tips were null returns null here.
     */
    public ArrayList<String> getTip() {
        return tip;
    }

    public String getTotalCreditUtilization() {
        return totalCreditUtilization;
    }

    public String getTotalCreditUtilizationBand() {
        return totalCreditUtilizationBand;
    }

    public void setAccountAge(String accountAge) {
        this.accountAge = accountAge;
    }

    public void setAccountAgeBand(String accountAgeBand) {
        this.accountAgeBand = accountAgeBand;
    }

    public void setAccountBand(String accountBand) {
        this.accountBand = accountBand;
    }

    public void setAccountInfo(ArrayList<LorraRoAccountInfo> accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAccountTotal(String accountTotal) {
        this.accountTotal = accountTotal;
    }

    public void setAveragePayment(String averagePayment) {
        this.averagePayment = averagePayment;
    }

    public void setAveragePaymentBand(String averagePaymentBand) {
        this.averagePaymentBand = averagePaymentBand;
    }

    public void setFactorName(String factorName) {
        this.factorName = factorName;
    }

    public void setNoOfCards(int noOfCards) {
        this.noOfCards = noOfCards;
    }

    public void setNoOfLoan(int noOfLoan) {
        this.noOfLoan = noOfLoan;
    }

    public void setTip(ArrayList<String> tip) {
        this.tip = tip;
    }

    public void setTotalCreditUtilization(String totalCreditUtilization) {
        this.totalCreditUtilization = totalCreditUtilization;
    }

    public void setTotalCreditUtilizationBand(String totalCreditUtilizationBand) {
        this.totalCreditUtilizationBand = totalCreditUtilizationBand;
    }
}
