/*
 * Parcels an expert-session card: two strings followed by a length-prefixed list of features, with
 * each feature delegated to FeatureUiModel's own parcel code.
 */
package com.pb.module.advisory.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportExpertSessionUiModel(
    val title: String,
    val subTitle: String,
    val features: ArrayList<FeatureUiModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // The count precedes the elements so the reader knows how many to read; two features
        // become the int 2, then string and int, then string and int.
        parcel.writeInt(features.size)
        features.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReportExpertSessionUiModel> {
        override fun createFromParcel(parcel: Parcel): ReportExpertSessionUiModel {
            return ReportExpertSessionUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<FeatureUiModel>().apply {
                    // An empty list writes only 0, and repeat(0) adds nothing, giving back an
                    // empty list.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(FeatureUiModel.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReportExpertSessionUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
