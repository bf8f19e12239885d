/*
 * Wraps an account listing with a status code, a message and an update date, and parcels it with
 * the grouped AccountData first. The read side loads AccountData with that class's own class
 * loader, then reads the three strings in the order they were written.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountListModel implements Parcelable {
    public static final Creator<AccountListModel> CREATOR = new Creator<AccountListModel>() {
        @Override
        public AccountListModel createFromParcel(Parcel in) {
            return new AccountListModel(in);
        }

        @Override
        public AccountListModel[] newArray(int size) {
            return new AccountListModel[size];
        }
    };
    /**
     * Starts as an empty string; reading from a Parcel overwrites it with whatever value was
     * written.
     */
    private String status_code = "";
    private AccountData data;
    private String message;
    private String updateDate;

    public AccountListModel() {
    }

    public AccountListModel(Parcel in) {
        data = in.readParcelable(AccountData.class.getClassLoader());
        status_code = in.readString();
        message = in.readString();
        updateDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, and a null data field is allowed and comes
        // back as null.
        dest.writeParcelable(data, flags);
        dest.writeString(status_code);
        dest.writeString(message);
        dest.writeString(updateDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountData getAccountData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
