/*
 * Base class for the v1 response models: a status flag, code and message, made parcelable so that
 * subclasses can pass between Android components.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonV1Data implements Parcelable {

    public boolean status;
    public String statusCode;
    public String statusMessage;

    public CommonV1Data() {
    }

    public CommonV1Data(Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        status = in.readByte() != 0;
        statusCode = in.readString();
        statusMessage = in.readString();
    }

    /**
     * Unparcelling goes through the Parcel constructor, which reads status, code and message in
     * the order writeToParcel writes them.
     */
    public static final Creator<CommonV1Data> CREATOR = new Creator<CommonV1Data>() {
        @Override
        public CommonV1Data createFromParcel(Parcel in) {
            return new CommonV1Data(in);
        }

        @Override
        public CommonV1Data[] newArray(int size) {
            return new CommonV1Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(statusCode);
        dest.writeString(statusMessage);
    }
}
