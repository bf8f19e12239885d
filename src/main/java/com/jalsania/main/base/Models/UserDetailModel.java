/*
 * Holds one user's customer, contact, address and identity strings plus a flag, shared app-wide
 * through a lazily created single instance. It can be written to an Android Parcel and rebuilt
 * from one. Fields start as empty strings and the flag starts false. Unparcelling goes through
 * CREATOR, which builds a separate object rather than replacing the shared one.
 */
package com.jalsania.main.base.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailModel implements Parcelable {

    /**
     * Shared instance created on the first getInstance call; the private constructors keep other
     * code from making more, apart from CREATOR.
     */
    private static UserDetailModel userDetailModel;
    private String mCusomerId = "";
    private String mFirstName = "";
    private String mLastName = "";
    private String mDob = "";
    private String mEmail = "";
    private String mMobile = "";
    private String mAddress = "";
    private String mPincode = "";
    private String mAadhar = "";
    private String mPan = "";
    private String mUserData = "";
    private boolean callFromMf;

    public static UserDetailModel getInstance() {
        if (userDetailModel == null) {
            userDetailModel = new UserDetailModel();
        }
        return userDetailModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly, since a
        // Parcel carries no field names; a new field has to go in at the same position in both.
        dest.writeString(mCusomerId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mDob);
        dest.writeString(mEmail);
        dest.writeString(mMobile);
        dest.writeString(mAddress);
        dest.writeString(mPincode);
        dest.writeString(mAadhar);
        dest.writeString(mPan);
        dest.writeString(mUserData);
        if (callFromMf) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }

    private UserDetailModel() {

    }

    private UserDetailModel(Parcel in) {
        mCusomerId = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mDob = in.readString();
        mEmail = in.readString();
        mMobile = in.readString();
        mAddress = in.readString();
        mPincode = in.readString();
        mAadhar = in.readString();
        mPan = in.readString();
        mUserData = in.readString();
        // Any value other than 1 reads back as false, so only the 1 written by writeToParcel
        // restores true.
        if (in.readInt() == 1) {
            callFromMf = true;
        } else {
            callFromMf = false;
        }
    }

    /**
     * Android uses this to rebuild instances from a Parcel; each call returns a new object, not
     * the one from getInstance.
     */
    public static final Creator<UserDetailModel> CREATOR = new Creator<UserDetailModel>() {
        @Override
        public UserDetailModel createFromParcel(Parcel in) {
            return new UserDetailModel(in);
        }

        @Override
        public UserDetailModel[] newArray(int size) {
            return new UserDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }


    public String getAadhar() {
        return mAadhar;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCusomerId() {
        return mCusomerId;
    }

    public String getDob() {
        return mDob;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getPincode() {
        return mPincode;
    }

    public String getmPan() {
        return mPan;
    }


    public boolean isCallFromMf() {
        return callFromMf;
    }

    public void setAadhar(String aadhar) {
        this.mAadhar = aadhar;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCallFromMf(boolean callFromMf) {
        this.callFromMf = callFromMf;
    }

    /**
     * Setters store values as passed, with no checks, so passing null replaces the empty-string
     * default.
     */
    public void setCusomerId(String cusomerId) {
        this.mCusomerId = cusomerId;
    }

    public void setDob(String mDob) {
        this.mDob = mDob;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public void setPan(String pan) {
        this.mPan = pan;
    }

    public void setPincode(String pincode) {
        this.mPincode = pincode;
    }
}
