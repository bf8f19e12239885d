/*
 * Bundles the accounts of one account type, together with its card type and a whole-number total,
 * into a parcelable group. The count reported by getNoOfAccount comes from the list itself, while
 * the stored count and total are only carried through the Parcel.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountDetailsModel implements Parcelable {
    public static final Creator<AccountDetailsModel> CREATOR = new Creator<AccountDetailsModel>() {
        @Override
        public AccountDetailsModel createFromParcel(Parcel in) {
            return new AccountDetailsModel(in);
        }

        @Override
        public AccountDetailsModel[] newArray(int size) {
            return new AccountDetailsModel[size];
        }
    };
    /**
     * Starts empty and has no setter; callers add accounts through the list returned by
     * getAccountList.
     */
    private ArrayList<AccountDetail> accountsList = new ArrayList<>();
    private String accountType;
    private String cardType;
    private Integer NoOfAccount = 0;
    private Integer totalAmount = 0;

    public AccountDetailsModel() {
    }

    public AccountDetailsModel(Parcel in) {
        accountType = in.readString();
        // totalAmount and NoOfAccount go through readValue and writeValue, which keep the Integer
        // type and allow null; they must stay in this order, between accountType and cardType.
        totalAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        NoOfAccount = (Integer) in.readValue(Integer.class.getClassLoader());
        cardType = in.readString();
        accountsList = in.createTypedArrayList(AccountDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeValue(totalAmount);
        dest.writeValue(NoOfAccount);
        dest.writeString(cardType);
        dest.writeTypedList(accountsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<AccountDetail> getAccountList() {
        return accountsList;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCardType() {
        return cardType;
    }

    public Integer getNoOfAccount() {
        // Counts the list rather than returning NoOfAccount: with three accounts in the list this
        // returns 3, even after setNoOfAccount(5).
        return accountsList.size();
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNoOfAccount(Integer noOfAccount) {
        NoOfAccount = noOfAccount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }
}
