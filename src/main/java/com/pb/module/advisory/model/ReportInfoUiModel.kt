/*
 * Parcels one report option, its title, an optional button label and a length-prefixed feature
 * list, in the layout that PaymentDialogUiModel reads inline twice.
 */
package com.pb.module.advisory.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportInfoUiModel(
    val title: String,
    val buttonText: String? = "",
    val features: ArrayList<FeatureUiModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // buttonText is nullable and read back without a null assertion, so null survives the
        // round trip; the empty default applies only when a constructor call omits it.
        parcel.writeString(buttonText)
        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReportInfoUiModel> {
        override fun createFromParcel(parcel: Parcel): ReportInfoUiModel {
            return ReportInfoUiModel(
                parcel.readString()!!,
                parcel.readString(),
                arrayListOf<FeatureUiModel>().apply {
                    // Reads the count written by writeToParcel, then that many features in order.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(FeatureUiModel.createFromParcel(parcel))
                    }
                })
        }

        override fun newArray(size: Int): Array<ReportInfoUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
