/*
 * Wraps one optional footer text for parcel transport; a null text is written and read back as
 * null.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class Footer(val text: String?) : Parcelable {
    /**
     * No !! here, unlike Header, since readString returns null when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Footer> {
        override fun createFromParcel(parcel: Parcel): Footer {
            return Footer(parcel)
        }

        override fun newArray(size: Int): Array<Footer?> {
            return arrayOfNulls(size)
        }
    }
}
