/*
 * Holds a plan's integer amounts and an optional undiscounted breakdown, and moves them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order. The Parcel constructor must
 * read them back in that same order. A 0/1 marker tells the reader whether the nested breakdown
 * follows.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditAdvisorPaymentPlanWithGST(
    val planType: String?,
    val advisoryService: Int = 0,
    val additionalCall: Int = 0,
    val GST: Int = 0,
    val taxAmount: Int = 0,
    val totalAmount: Int = 0,
    val withoutDiscountAmount: CreditAdvisoryWithoutDiscountAmount?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            // A 0 marker means writeToParcel had no breakdown to write, so no further values are
            // read for it.
            null
        } else {
            // The nested fields are read inline from this same parcel, right after the marker and
            // with no length prefix.
            CreditAdvisoryWithoutDiscountAmount(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planType)
        parcel.writeInt(advisoryService)
        parcel.writeInt(additionalCall)
        parcel.writeInt(GST)
        parcel.writeInt(taxAmount)
        parcel.writeInt(totalAmount)
        // The marker must come before the nested ints; without it the constructor could not tell
        // whether four more ints follow.
        if (withoutDiscountAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            withoutDiscountAmount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditAdvisorPaymentPlanWithGST> {
        override fun createFromParcel(parcel: Parcel): CreditAdvisorPaymentPlanWithGST {
            return CreditAdvisorPaymentPlanWithGST(parcel)
        }

        override fun newArray(size: Int): Array<CreditAdvisorPaymentPlanWithGST?> {
            return arrayOfNulls(size)
        }
    }
}
