/*
 * Groups account records into four parcelable lists (card-only, bank account, cash and wallets) so
 * the whole set can be passed between Android components in one Parcel. CREATOR hands the Parcel
 * to the Parcel constructor, which reads the lists in the fixed order that writeToParcel writes
 * them, and the getters and setters expose the lists directly.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountData implements Parcelable {
    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };

    /**
     * All four lists stay null after the no-argument constructor until a setter assigns them;
     * writeTypedList accepts a null list, and reading it back then gives null.
     */
    private ArrayList<AccountDetail> CARDONLY;
    private ArrayList<AccountDetail> BANKACCOUNT;
    private ArrayList<AccountDetail> CASH;
    private ArrayList<AccountDetail> WALLETS;

    /**
     * Must read the lists in the same order writeToParcel writes them; swapping two lines would
     * put accounts into the wrong group.
     */
    public AccountData(Parcel in) {
        CARDONLY = in.createTypedArrayList(AccountDetail.CREATOR);
        BANKACCOUNT = in.createTypedArrayList(AccountDetail.CREATOR);
        CASH = in.createTypedArrayList(AccountDetail.CREATOR);
        WALLETS = in.createTypedArrayList(AccountDetail.CREATOR);
    }

    public AccountData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<AccountDetail> getBANKACCOUNT() {
        return BANKACCOUNT;
    }

    public ArrayList<AccountDetail> getCARDONLY() {
        return CARDONLY;
    }

    public ArrayList<AccountDetail> getCASH() {
        return CASH;
    }

    /**
     * Returns the WALLETS list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<AccountDetail> getWalletAccount() {
        return WALLETS;
    }

    public void setBANKACCOUNT(ArrayList<AccountDetail> BANKACCOUNT) {
        this.BANKACCOUNT = BANKACCOUNT;
    }

    public void setCARDONLY(ArrayList<AccountDetail> CARDONLY) {
        this.CARDONLY = CARDONLY;
    }

    public void setCASH(ArrayList<AccountDetail> CASH) {
        this.CASH = CASH;
    }

    public void setWALLETS(ArrayList<AccountDetail> WALLETS) {
        this.WALLETS = WALLETS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(CARDONLY);
        dest.writeTypedList(BANKACCOUNT);
        dest.writeTypedList(CASH);
        dest.writeTypedList(WALLETS);
    }
}
