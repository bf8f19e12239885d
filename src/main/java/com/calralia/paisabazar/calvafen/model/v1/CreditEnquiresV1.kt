/*
 * Carries one optional CreditEnquires through an Android Parcel by writing a 0/1 presence flag
 * before the nested object and reading that flag back first.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditEnquiresV1(
    var current: CreditEnquires? = null
): Parcelable {
    /**
     * A 0 flag yields current = null; any other value hands the rest of the parcel to
     * CreditEnquires.
     */
    private constructor(parcel: Parcel): this(
        if (parcel.readInt() == 0) null else CreditEnquires.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        current.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<CreditEnquiresV1> {
        override fun createFromParcel(parcel: Parcel): CreditEnquiresV1 =
            CreditEnquiresV1(parcel)

        override fun newArray(size: Int): Array<CreditEnquiresV1?> =
            arrayOfNulls(size)
    }
}
