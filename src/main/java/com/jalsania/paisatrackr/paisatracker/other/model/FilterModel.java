package com.jalsania.paisatrackr.paisatracker.other.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.ArrayList;

/** The transaction search filter chosen on SearchFilterActivity and applied by the search list. */
public class FilterModel implements Parcelable {
    public ArrayList<CategoryGroupModel.CategoryGroups> catList;
    public ArrayList<AccountDetail> accountList;
    public ArrayList<AccountDetail> cardsList;
    public ArrayList<AccountDetail> walletList;
    public AccountDetail cashModel;
    public int minAmount;
    public int maxAmount;
    public String startDate;
    public String endDate;
    public boolean isAccountSelected, isCashAccount, isCashSelected, isCreditCardSelected, isWalletSelected;
    public boolean isCredit, isDebit, isWithdrawal;

    public FilterModel() {
    }

    protected FilterModel(Parcel in) {
        catList = in.createTypedArrayList(CategoryGroupModel.CategoryGroups.CREATOR);
        accountList = in.createTypedArrayList(AccountDetail.CREATOR);
        cardsList = in.createTypedArrayList(AccountDetail.CREATOR);
        walletList = in.createTypedArrayList(AccountDetail.CREATOR);
        cashModel = in.readParcelable(AccountDetail.class.getClassLoader());
        minAmount = in.readInt();
        maxAmount = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        isAccountSelected = flags[0];
        isCashAccount = flags[1];
        isCashSelected = flags[2];
        isCreditCardSelected = flags[3];
        isWalletSelected = flags[4];
        isCredit = flags[5];
        isDebit = flags[6];
        isWithdrawal = flags[7];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(catList);
        dest.writeTypedList(accountList);
        dest.writeTypedList(cardsList);
        dest.writeTypedList(walletList);
        dest.writeParcelable(cashModel, flags);
        dest.writeInt(minAmount);
        dest.writeInt(maxAmount);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeBooleanArray(new boolean[]{isAccountSelected, isCashAccount, isCashSelected, isCreditCardSelected,
                isWalletSelected, isCredit, isDebit, isWithdrawal});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
}
