/*
 * Uses the same three-string parcel layout as Statement, but type and text are vars that can be
 * reassigned after construction.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class StatementModel(
    var statementType: String,
    var statementText: String,
    val description: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statementType)
        parcel.writeString(statementText)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatementModel> {
        override fun createFromParcel(parcel: Parcel): StatementModel {
            // Reads in write order: type, text, description. The !! checks on the first two cannot
            // fail for parcels written by writeToParcel, since those properties are non-null.
            return StatementModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StatementModel?> {
            return arrayOfNulls(size)
        }
    }

}
