/*
 * Holds a plan's name, base amounts, optional total and tax amounts and a tax label, and writes
 * them to and rebuilds them from a Parcel in one fixed order. Strings are written directly, while
 * each nullable Int gets a 0/1 marker first. tax is a var, so it can change after the object is
 * built.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Model for a payment plan's amounts and tax.
 */
@Keep
data class PaymentPlanHealth constructor(
    val planName: String?,
    val baseAmount: Int,
    val actualBaseAmount: Int,
    val totalAmount: Int?,
    val taxAmount: Int?,
    var tax: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planName)
        parcel.writeInt(baseAmount)
        parcel.writeInt(actualBaseAmount)
        // A null total writes a single 0, while a total of 499 writes 1 and then 499. The reader
        // uses the first int to decide whether to read a second one.
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalAmount)
        }
        if (taxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taxAmount)
        }
        // tax is written last, and createFromParcel reads it last.
        parcel.writeString(tax)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentPlanHealth> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanHealth {
            // The arguments are evaluated left to right, so each marker readInt runs before the
            // amount readInt it guards.
            return PaymentPlanHealth(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentPlanHealth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is exposed as a static field so that Android can find it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPlanHealth> = Creator()
    }
}
