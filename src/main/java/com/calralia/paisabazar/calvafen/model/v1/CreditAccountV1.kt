/*
 * Holds an optional AccountV1 and a status string, and parcels them as a marker int, then the
 * account's own data if present, then the status.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditAccountV1(
    var current: AccountV1? = null,
    var status: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // When current is null, the elvis branch writes only 0, so createFromParcel skips the
            // AccountV1 read and goes straight to the status string.
            current?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(status);
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditAccountV1> {
        override fun createFromParcel(parcel: Parcel): CreditAccountV1 {
            return CreditAccountV1(
                if (parcel.readInt() == 0) null else AccountV1.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditAccountV1?> {
            return arrayOfNulls(size)
        }
    }
}
