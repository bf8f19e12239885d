/*
 * Holds a credit report's seven optional sections and moves them through an Android Parcel so the
 * whole report can pass between components. writeToParcel writes each section in declaration order
 * as an int flag, followed by that section's own parcel data when it is present. The private
 * parcel constructor, reached through CREATOR.createFromParcel, reads the same sequence back. A
 * Parcel carries no field names, so the writer and the reader must keep exactly the same field
 * order.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

/**
 * Every section is nullable and defaults to null, so an empty report parcels as seven 0 flags and
 * reads back with all sections null. The parcel constructor decodes CreditHistoryAgeV1 through
 * parcelableCreator rather than a CREATOR field. It treats any nonzero interpretation flag as
 * present, which agrees with the 1 written here.
 */
data class CreditReportInformation(
    var score: CreditScoreV1? = null,
    var creditUtilization: CreditUtilizationV1? = null,
    var paymentHistory: PaymentHistoryV1? = null,
    var totalAccount: CreditAccountV1? = null,
    var creditHistoryAge: CreditHistoryAgeV1? = null,
    var creditEnquiries: CreditEnquiresV1? = null,
    var interpretation: Interpretation? = null
) : Parcelable {
    // Each field is preceded by a presence flag: 0 for null, otherwise the object follows.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CreditScoreV1.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CreditUtilizationV1.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PaymentHistoryV1.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CreditAccountV1.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<CreditHistoryAgeV1>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CreditEnquiresV1.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Interpretation.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writes must follow the constructor's read order; for example, a report with only score set
     * writes 1, then the score's data, then six 0s.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        score.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        creditUtilization.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        paymentHistory.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        totalAccount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        creditHistoryAge.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        creditEnquiries.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        interpretation.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, declaring no file descriptors among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditReportInformation> {
        override fun createFromParcel(parcel: Parcel): CreditReportInformation {
            return CreditReportInformation(parcel)
        }

        /**
         * Builds an array of the given size filled with nulls, for callers that unparcel arrays of
         * reports.
         */
        override fun newArray(size: Int): Array<CreditReportInformation?> {
            return arrayOfNulls(size)
        }
    }
}
