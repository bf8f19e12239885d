/*
 * Carries a base amount, a discount flag and two optional nested plans, and moves them through a
 * Parcel in one fixed order. That order is: base amount, GST plan flag and body, discount flag,
 * then the second plan's flag and body. The Parcel constructor and writeToParcel must keep this
 * order identical.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditRectificationPaymentPlan(
    val actualBaseAmount: Int,
    val paymentPlanWithGST: CreditAdvisorPaymentPlanWithGST?,
    val discountApplied: Boolean = false,
    val evreRoPaymentPlan: EvreRoPaymentPlan?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) CreditAdvisorPaymentPlanWithGST.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) EvreRoPaymentPlan.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(actualBaseAmount)
        // A flag of 1 means a CreditAdvisorPaymentPlanWithGST body follows, and 0 means null with
        // no body.
        out.writeInt(if (paymentPlanWithGST == null) 0 else 1)
        if (paymentPlanWithGST != null) {
            paymentPlanWithGST?.writeToParcel(out, flags)
        }
        // The false default applies only in Kotlin construction. Over a Parcel the flag is always
        // written explicitly as 1 or 0.
        out.writeInt(if (discountApplied) 1 else 0)
        out.writeInt(if (evreRoPaymentPlan == null) 0 else 1)
        if (evreRoPaymentPlan != null) {
            evreRoPaymentPlan.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditRectificationPaymentPlan> {
        override fun createFromParcel(parcel: Parcel): CreditRectificationPaymentPlan =
            CreditRectificationPaymentPlan(parcel)

        override fun newArray(size: Int): Array<CreditRectificationPaymentPlan?> = arrayOfNulls(size)
    }
}
