/*
 * Carries a feature label and an enabled flag across a Parcel, writing and reading the two values
 * in the same order.
 */
package com.pb.module.advisory.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FeatureUiModel(
    val text: String,
    val enabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The flag is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureUiModel> {
        override fun createFromParcel(parcel: Parcel): FeatureUiModel {
            return FeatureUiModel(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
