/*
 * Keeps two boolean switches and writes each to a Parcel as an Int, 1 for true and 0 for false, in
 * declaration order.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class Props(var skipQuestion: Boolean = false,
                 var resendOTP: Boolean = false) : Parcelable {
    /**
     * Any nonzero Int reads as true, so the 1 from writeToParcel restores true.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (skipQuestion) 1 else 0)
        parcel.writeInt(if (resendOTP) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Props> {
        override fun createFromParcel(parcel: Parcel): Props {
            return Props(parcel)
        }

        override fun newArray(size: Int): Array<Props?> {
            return arrayOfNulls(size)
        }
    }
}
