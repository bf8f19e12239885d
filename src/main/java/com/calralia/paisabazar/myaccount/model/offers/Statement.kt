/*
 * Carries one statement's type, text and optional description between Android components as a
 * Parcelable, writing and reading the three strings in the same order.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class Statement(val statementType: String, val statementText: String,val description: String?) : Parcelable
 {

     override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statementType)
        parcel.writeString(statementText)
         parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Statement> {
        override fun createFromParcel(parcel: Parcel): Statement {
            // The first two reads use !! because type and text are non-null, so a null in either
            // slot throws NullPointerException; description may come back null.
            return Statement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Statement?> {
            return arrayOfNulls(size)
        }
    }

}
