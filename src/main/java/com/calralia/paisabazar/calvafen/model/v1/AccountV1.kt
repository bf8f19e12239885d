/*
 * Carries three nullable account values as strings and makes them Parcelable so Android can pass
 * them between components. The CREATOR companion rebuilds an instance through the Parcel
 * constructor.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class AccountV1(var totalAccount: String? = null,
                   var activeAccounts: String? = null,
                   var accountBand: String? = null
) : Parcelable{
    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order would
     * swap field values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalAccount)
        parcel.writeString(activeAccounts)
        parcel.writeString(accountBand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountV1> {
        override fun createFromParcel(parcel: Parcel): AccountV1 {
            return AccountV1(parcel)
        }

        override fun newArray(size: Int): Array<AccountV1?> {
            return arrayOfNulls(size)
        }
    }

}
