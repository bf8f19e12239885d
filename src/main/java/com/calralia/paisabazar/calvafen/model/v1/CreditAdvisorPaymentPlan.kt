/*
 * Holds an optional base amount, an optional list of CreditAdvisorPaymentPlanWithGST entries, a
 * discount flag and an optional EvreRoPaymentPlan, and parcels them in declaration order. A 0/1
 * marker comes before each nullable field, and createFromParcel mirrors writeToParcel step by
 * step, so a field must be added to both at the same position.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditAdvisorPaymentPlan(
    val actualBaseAmount: Int? = 0,
    val paymentPlanWithGST: MutableList<CreditAdvisorPaymentPlanWithGST>?,
    val discountApplied: Boolean = false,
    val evreRoPaymentPlan: EvreRoPaymentPlan?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The nullable Int also gets a marker, so a null base amount comes back as null rather
            // than as the default 0.
            if (actualBaseAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(actualBaseAmount)
            }

            if (paymentPlanWithGST == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the entries so the reader knows how many to rebuild;
                // an empty list writes 1 then 0 and comes back empty, not null.
                writeInt(paymentPlanWithGST.size)
                for (gst in paymentPlanWithGST) {
                    gst.writeToParcel(out, flags)
                }
            }
            writeInt(if (discountApplied) 1 else 0)

            if (evreRoPaymentPlan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                evreRoPaymentPlan.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditAdvisorPaymentPlan> {
        override fun createFromParcel(parcel: Parcel): CreditAdvisorPaymentPlan {
            return CreditAdvisorPaymentPlan(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else mutableListOf<CreditAdvisorPaymentPlanWithGST>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CreditAdvisorPaymentPlanWithGST.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreditAdvisorPaymentPlan?> {
            return arrayOfNulls(size)
        }
    }

}
