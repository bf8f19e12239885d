/*
 * Parcelable model for one card option row: a title, an on/off state plus the state it started
 * with, an original and current amount kept as strings, and a flag for a user change.
 * writeToParcel and the Parcel constructor must handle fields in the same order for an object to
 * survive being passed through a Parcel.
 */
package com.melveren.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardManageOptions implements Parcelable {
    private String title;
    private boolean isSwitchedOn;
    /**
     * The two-argument constructor sets this equal to isSwitchedOn, so it keeps the starting state
     * while setSwitchedOn changes the current one.
     */
    private boolean isSwitchedOnDefault;
    /**
     * Amounts are strings that start as "0" until set.
     */
    private String originalAmount = "0";
    private String currentAmount = "0";

    public CardManageOptions() {

    }

    /**
     * Declared below the constructor but still part of the parcel, written last.
     */
    private boolean isUserChangedValue = false;

    /**
     * Writes title, switch, default switch, original amount, current amount, then the user-changed
     * flag, with each boolean as one byte (1 or 0). Reordering here without the same change in the
     * Parcel constructor mixes up the fields on read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeByte(this.isSwitchedOn ? (byte) 1 : 0);
        parcel.writeByte(this.isSwitchedOnDefault ? (byte) 1 : 0);
        parcel.writeString(this.originalAmount);
        parcel.writeString(this.currentAmount);
        parcel.writeByte(this.isUserChangedValue ? (byte) 1 : 0);
    }

    public CardManageOptions(String text, boolean isSwitchedOn) {
        this.title = text;
        this.isSwitchedOn = isSwitchedOn;
        this.isSwitchedOnDefault = isSwitchedOn;
    }

    /**
     * Reads in the same order as writeToParcel; any non-zero byte becomes true.
     */
    public CardManageOptions(Parcel in) {
        this.title = in.readString();
        this.isSwitchedOn = in.readByte() != 0;
        this.isSwitchedOnDefault = in.readByte() != 0;
        this.originalAmount = in.readString();
        this.currentAmount = in.readString();
        this.isUserChangedValue = in.readByte() != 0;

    }

    /**
     * Used by the Parcelable framework to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<CardManageOptions> CREATOR = new Creator<CardManageOptions>() {
        @Override
        public CardManageOptions createFromParcel(Parcel in) {
            return new CardManageOptions(in);
        }

        @Override
        public CardManageOptions[] newArray(int size) {
            return new CardManageOptions[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSwitchedOn() {
        return isSwitchedOn;
    }

    public boolean isSwitchedOnDefault() {
        return isSwitchedOnDefault;
    }

    public boolean isUserChangedValue() {
        return isUserChangedValue;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setSwitchedOn(boolean switchedOn) {
        isSwitchedOn = switchedOn;
    }

    public void setSwitchedOnDefault(boolean switchedOnDefault) {
        isSwitchedOnDefault = switchedOnDefault;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserChangedValue(boolean userChangedValue) {
        isUserChangedValue = userChangedValue;
    }


}
