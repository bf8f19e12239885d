/*
 * Holds six flags that say which user detail fields to show (name, gender, dob, pin, pan and
 * email) and passes them between Android components as a Parcelable. Each flag travels as one
 * byte, written and read in the same fixed order.
 */
package com.calralia.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailFormViewStatus implements Parcelable {

    public boolean showName,showGender,showDob,showPin,showPan,showEmail;

    public static final Creator<UserDetailFormViewStatus> CREATOR = new Creator<UserDetailFormViewStatus>() {
        @Override
        public UserDetailFormViewStatus createFromParcel(Parcel in) {
            return new UserDetailFormViewStatus(in);
        }

        @Override
        public UserDetailFormViewStatus[] newArray(int size) {
            return new UserDetailFormViewStatus[size];
        }
    };

    /**
     * All flags start false, which hides every field until one is set.
     */
    public UserDetailFormViewStatus() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores true as 1 and false as 0, one byte per flag, in name, gender, dob, pin, pan,
        // email order.
        dest.writeByte((byte) (showName ? 1 : 0));
        dest.writeByte((byte) (showGender ? 1 : 0));
        dest.writeByte((byte) (showDob ? 1 : 0));
        dest.writeByte((byte) (showPin ? 1 : 0));
        dest.writeByte((byte) (showPan ? 1 : 0));
        dest.writeByte((byte) (showEmail ? 1 : 0));
    }

    public UserDetailFormViewStatus(boolean showName,
                                    boolean showGender,
                                    boolean showDob,
                                    boolean showPin,
                                    boolean showPan,
                                    boolean showEmail) {
        this.showName = showName;
        this.showGender = showGender;
        this.showDob = showDob;
        this.showPin = showPin;
        this.showPan = showPan;
        this.showEmail = showEmail;
    }
    public UserDetailFormViewStatus(Parcel in) {
        // Any nonzero byte reads as true. The order must match writeToParcel or the flags swap,
        // for example showGender would get showName's value.
        showName = in.readByte() != 0;
        showGender = in.readByte() != 0;
        showDob = in.readByte() != 0;
        showPin = in.readByte() != 0;
        showPan = in.readByte() != 0;
        showEmail = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
