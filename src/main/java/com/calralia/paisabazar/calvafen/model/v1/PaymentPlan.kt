/*
 * Holds the pricing options for a credit report: a GST flag, a WithGSTUpTime value, a base amount
 * string and nine optional plan objects, and carries them across an Android Parcel. writeToParcel
 * and Creator.createFromParcel form a matched pair that must touch the fields in the same order,
 * because a Parcel has no field names and each read takes the next value written. Each optional
 * plan is preceded by an int marker, so a missing plan costs only one int. Android finds the
 * Creator through the static CREATOR field.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Payment Plan for Credit Report
 */
@Keep
data class PaymentPlan constructor(
    val withGST: Boolean,
    val withGSTUpTime: WithGSTUpTime,
    val actualBaseAmount: String?,
    val paymentPlanWithGST: PaymentPlanHealth?,
    val paymentPlanWithoutGST: PaymentPlanHealth?,
    val renewalsPaymentPlan: EvreRoPaymentPlan?,
    val addOnExpertSessionPlan: EvreRoPaymentPlan?,
    val renewalsWithExpertSessionPlan: EvreRoPaymentPlan?,
    val chrSubscriptionBasicPlan: EvreRoPaymentPlan?,
    val chrSubscriptionStandardPlan: EvreRoPaymentPlan?,
    val chrSubscriptionPremiumPlan: EvreRoPaymentPlan?,
    val chrFreeTrialPlan: ChrFreeTrialPlan?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean goes out as 1 or 0 and is read back as readInt() != 0.
        parcel.writeInt(if (withGST) 1 else 0)
        // No presence marker is written here, because withGSTUpTime is non-null. The reader calls
        // parcelableCreator<WithGSTUpTime>() at the same position, so both sides must use a
        // compatible format for that type.
        withGSTUpTime.writeToParcel(parcel, flags)
        // writeString accepts null, and readString returns it as null, so actualBaseAmount needs
        // no marker.
        parcel.writeString(actualBaseAmount)
        // Each nullable plan is written as a presence flag followed by its contents
        if (paymentPlanWithGST == null) {
            // These nine blocks follow the constructor's parameter order, which is also the order
            // of the reads in createFromParcel. Moving or dropping one block shifts every later
            // read onto the wrong bytes.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentPlanWithGST.writeToParcel(parcel, flags)
        }
        if (paymentPlanWithoutGST == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentPlanWithoutGST.writeToParcel(parcel, flags)
        }
        if (renewalsPaymentPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewalsPaymentPlan.writeToParcel(parcel, flags)
        }
        if (addOnExpertSessionPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addOnExpertSessionPlan.writeToParcel(parcel, flags)
        }
        if (renewalsWithExpertSessionPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewalsWithExpertSessionPlan.writeToParcel(parcel, flags)
        }
        if (chrSubscriptionBasicPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chrSubscriptionBasicPlan.writeToParcel(parcel, flags)
        }
        if (chrSubscriptionStandardPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chrSubscriptionStandardPlan.writeToParcel(parcel, flags)
        }
        if (chrSubscriptionPremiumPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chrSubscriptionPremiumPlan.writeToParcel(parcel, flags)
        }
        // The reader tests this marker with != 0 rather than == 0, which has the same result for
        // the 0 and 1 written here.
        if (chrFreeTrialPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chrFreeTrialPlan.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a PaymentPlan by reading the Parcel in write order. Kotlin evaluates the
     * constructor arguments left to right, so each marker is read just before the plan it guards.
     * For example, if only chrFreeTrialPlan is set, the reader takes the flag, the WithGSTUpTime,
     * the string, eight 0 markers, then a 1 and the free-trial contents.
     */
    class Creator : Parcelable.Creator<PaymentPlan> {
        override fun createFromParcel(parcel: Parcel): PaymentPlan {
            return PaymentPlan(
                parcel.readInt() != 0,
                parcelableCreator<WithGSTUpTime>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentPlanHealth.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentPlanHealth.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRoPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ChrFreeTrialPlan.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Android calls this to size arrays for typed array reads; the slots start as null.
         */
        override fun newArray(size: Int): Array<PaymentPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPlan> = Creator()
    }
}
