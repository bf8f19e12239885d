/*
 * Parcels a payment dialog's title, subtitle and two report descriptions as one flat sequence,
 * with the nested ReportInfoUiModel values written inline rather than as separate parcelables.
 */
package com.pb.module.advisory.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentDialogUiModel(
    val title: String,
    val subtitle: String,
    val freeReportInfo: ReportInfoUiModel,
    val premiumReportInfo: ReportInfoUiModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Nested models carry no class marker, so the reader must call
        // ReportInfoUiModel.createFromParcel directly, free before premium; swapping the order on
        // either side would swap the two reports.
        freeReportInfo.writeToParcel(parcel, flags)
        premiumReportInfo.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDialogUiModel> {
        override fun createFromParcel(parcel: Parcel): PaymentDialogUiModel {
            return PaymentDialogUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                ReportInfoUiModel.createFromParcel(parcel),
                ReportInfoUiModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentDialogUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
