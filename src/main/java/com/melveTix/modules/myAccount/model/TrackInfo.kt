/*
 * Parcelable pair of an optional name and a current flag, written and read in the same order.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TrackInfo(
    var name: String? = null,
    var current: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored as an int because the flag is written as 1 or 0.
        parcel.writeInt(if (current) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackInfo> {
        override fun createFromParcel(parcel: Parcel): TrackInfo {
            return TrackInfo(parcel)
        }

        override fun newArray(size: Int): Array<TrackInfo?> {
            return arrayOfNulls(size)
        }
    }

}
