/*
 * Holds four integer amounts and parcels them as four consecutive ints in declaration order, which
 * the Parcel constructor reads back in the same order. It writes no presence marker of its own, so
 * any parcel that contains it has to record separately whether it is there.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditAdvisoryWithoutDiscountAmount(
        val advisoryService: Int,
        val totalAmount: Int,
        val taxAmount: Int,
        val discountAmount: Int
    ):Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        /**
         * Reordering these writes without changing the constructor would shift values between
         * fields, for example putting totalAmount into advisoryService.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(advisoryService)
            parcel.writeInt(totalAmount)
            parcel.writeInt(taxAmount)
            parcel.writeInt(discountAmount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CreditAdvisoryWithoutDiscountAmount> {
            override fun createFromParcel(parcel: Parcel): CreditAdvisoryWithoutDiscountAmount {
                return CreditAdvisoryWithoutDiscountAmount(parcel)
            }

            override fun newArray(size: Int): Array<CreditAdvisoryWithoutDiscountAmount?> {
                return arrayOfNulls(size)
            }
        }
    }
