/*
 * Wraps an optional HistoryModel and a status string so they can travel as an Android Parcel. A 0
 * or 1 marker tells the reader whether history data follows; the status string always comes after
 * it.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class PaymentHistoryV1(
    var current: HistoryModel? = null,
    var status: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistoryV1> =
            object : Parcelable.Creator<PaymentHistoryV1> {
                override fun createFromParcel(source: Parcel): PaymentHistoryV1 {
                    return PaymentHistoryV1(source)
                }

                override fun newArray(size: Int): Array<PaymentHistoryV1?> {
                    return arrayOfNulls(size)
                }
            }
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else HistoryModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing history, 1 is followed by its contents
        val current = current
        if (current == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            current.writeToParcel(dest, flags)
        }
        dest.writeString(status)
    }
}
