/*
 * Packs three boolean flags and an optional nested bureau report status into an Android Parcel and
 * rebuilds them from it. writeToParcel stores each boolean as 1 or 0 in declaration order, then a
 * presence marker and, when it is 1, the nested object's own fields. The private Parcel
 * constructor, reached through CREATOR, must read them back in exactly that order, or every later
 * field shifts.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class CustomerPdfReportStatus(
    var enablePdfInsights: Boolean = false,
    var mailAccess: Boolean = false,
    var enableGmailConsentPopup: Boolean = false,
    var bureauPdfReportStatus: BureauPdfReportStatus? = null
) : Parcelable {
    /**
     * Any nonzero int reads as true, so a parcel of 1, 0, 2, 0 gives true, false, true and a null
     * nested status.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        // A leading int flags whether the nested status follows
        if (parcel.readInt() == 0) null else parcelableCreator<BureauPdfReportStatus>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enablePdfInsights) 1 else 0)
        parcel.writeInt(if (mailAccess) 1 else 0)
        parcel.writeInt(if (enableGmailConsentPopup) 1 else 0)
        bureauPdfReportStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerPdfReportStatus> {
        override fun createFromParcel(parcel: Parcel): CustomerPdfReportStatus {
            return CustomerPdfReportStatus(parcel)
        }

        override fun newArray(size: Int): Array<CustomerPdfReportStatus?> {
            return arrayOfNulls(size)
        }
    }
}
