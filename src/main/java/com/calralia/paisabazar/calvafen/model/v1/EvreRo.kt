/*
 * Carries credit health eligibility flags and nested payment details through an Android Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order: the
 * two booleans as ints, lastPaymentDetails, paymentPlan, then chrFreeTrial behind a presence flag.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class EvreRo(
    /**
     * is credit health eligible
     */
    val eligible: Boolean,

    /**
     * is credit health add on eligible
     */
    var addOnEligible: Boolean,

    /**
     * credit health last payment details
     */
    var lastPaymentDetails: LastPaymentDetails,

    /**
     * credit health payment details
     */
    var paymentPlan: PaymentPlan,

    /**
     * credit health free trial user details
     */
    val chrFreeTrial: ChrFreeTrial?

) : Parcelable {

    /**
     * Any nonzero int reads as true. The nested creators consume their own bytes, so they must run
     * between the boolean ints and the trailing presence int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,

        LastPaymentDetails.CREATOR.createFromParcel(parcel),
        PaymentPlan.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ChrFreeTrial.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (eligible) 1 else 0)
        parcel.writeInt(if (addOnEligible) 1 else 0)
        lastPaymentDetails.let {
            it.writeToParcel(parcel, flags)
        }
        paymentPlan.let {
            it.writeToParcel(parcel, flags)
        }
        // Only chrFreeTrial is nullable, so only it gets a 0/1 marker; for example, null writes a
        // single 0 and nothing after it.
        chrFreeTrial.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EvreRo> {
        override fun createFromParcel(parcel: Parcel): EvreRo =
            EvreRo(parcel)

        override fun newArray(size: Int): Array<EvreRo?> =
            arrayOfNulls(size)
    }
}
