/*
 * Holds four integer amounts (base, total, tax and discount) and sends them through a Parcel as
 * four plain ints with no flags. Reading and writing follow the same order. Swapping two lines in
 * either place would silently mix up amounts, for example reading the total back as the base.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditRectificationWithoutDiscountAmount(
    val baseAmount: Int,
    val totalAmount: Int,
    val taxAmount: Int,
    val discountAmount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(baseAmount)
        out.writeInt(totalAmount)
        out.writeInt(taxAmount)
        out.writeInt(discountAmount)
    }

    companion object CREATOR : Parcelable.Creator<CreditRectificationWithoutDiscountAmount> {
        override fun createFromParcel(parcel: Parcel) = CreditRectificationWithoutDiscountAmount(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CreditRectificationWithoutDiscountAmount>(size)
    }
}
