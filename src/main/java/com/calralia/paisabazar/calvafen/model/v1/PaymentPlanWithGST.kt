/*
 * Holds a plan name, its base, tax and total amounts as Ints, and an optional nested
 * without-discount amount, and writes them to a Parcel. The nested value comes after an Int flag,
 * so the reader knows whether to decode it. The constructor and writeToParcel must keep the same
 * field order.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class PaymentPlanWithGST(
    var planName: String? = null,
    var baseAmount: Int = 0,
    var totalAmount: Int = 0,
    var taxAmount: Int = 0,
    var tax: Int = 0,
    val withoutDiscountAmount: CreditRectificationWithoutDiscountAmount?
) : Parcelable {
    /**
     * A flag of 0 gives null and nothing more is read. Any other value hands the rest of the
     * parcel to the nested type's createFromParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else CreditRectificationWithoutDiscountAmount.createFromParcel(
            parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planName)
        parcel.writeInt(baseAmount)
        parcel.writeInt(totalAmount)
        parcel.writeInt(taxAmount)
        parcel.writeInt(tax)
        // When withoutDiscountAmount is null, only a single 0 is written, which matches the
        // reader's flag check.
        if (withoutDiscountAmount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            withoutDiscountAmount!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanWithGST> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanWithGST {
            return PaymentPlanWithGST(parcel)
        }

        override fun newArray(size: Int): Array<PaymentPlanWithGST?> {
            return arrayOfNulls(size)
        }
    }
}
