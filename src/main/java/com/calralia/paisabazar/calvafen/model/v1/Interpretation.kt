/*
 * Wraps three nullable strings, text, inference and count, so they can travel in an Android Parcel
 * through the CREATOR companion.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class Interpretation(
    var text: String? = null,
    var inference: String? = null,
    var count: String? = null,
) : Parcelable {
    /**
     * The order must match writeToParcel: text, inference, count. Because count is a String, a
     * value like "12" round-trips unparsed, and nulls stay null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(inference)
        parcel.writeString(count)
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Interpretation> {
        override fun createFromParcel(parcel: Parcel): Interpretation {
            return Interpretation(parcel)
        }


        override fun newArray(size: Int): Array<Interpretation?> {
            return arrayOfNulls(size)
        }
    }
}
