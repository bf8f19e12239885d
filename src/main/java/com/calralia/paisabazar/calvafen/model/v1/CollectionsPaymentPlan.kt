/*
 * Holds a base amount, two flags and three optional plans, and turns them into an Android Parcel
 * and back. writeToParcel writes each field in declaration order, with a 0/1 marker int before
 * each nullable plan. createFromParcel reads the values in that same order, so the two methods
 * must change together.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CollectionsPaymentPlan(
    val withGST: Boolean,
    val actualBaseAmount: Int,
    val paymentPlanWithGST: PaymentPlanWithGST?,
    val paymentPlanWithoutGST: PaymentPlanWithGST?,
    val evreRoPaymentPlan: EvreRoPaymentPlan?,
    val discountApplied: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Booleans are written as ints, and createFromParcel treats any nonzero value as true.
            writeInt(if (withGST) 1 else 0)
            writeInt(actualBaseAmount)
            // The marker tells the reader whether plan data follows; without it, the reader would
            // consume the next field's values as this plan's.
            if (paymentPlanWithGST == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentPlanWithGST.writeToParcel(out, flags)
            }

            if (paymentPlanWithoutGST == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentPlanWithoutGST.writeToParcel(out, flags)
            }

            if (evreRoPaymentPlan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                evreRoPaymentPlan.writeToParcel(out, flags)
            }
            writeInt(if (discountApplied) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectionsPaymentPlan> {
        override fun createFromParcel(parcel: Parcel): CollectionsPaymentPlan {
            // Kotlin evaluates arguments left to right, so each readInt follows the write order;
            // for example, a parcel of 1, 500, 0, 0, 0, 1 gives withGST true, base 500, three null
            // plans and discountApplied true.
            return CollectionsPaymentPlan(
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else PaymentPlanWithGST.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentPlanWithGST.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CollectionsPaymentPlan?> {
            return arrayOfNulls(size)
        }
    }
}
