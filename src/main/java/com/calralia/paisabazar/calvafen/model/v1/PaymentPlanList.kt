/*
 * Holds one customer payment plan record as eight nullable strings and lets it travel through an
 * Android Parcel. writeToParcel writes the fields in declaration order. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order. A null field is
 * written as null and read back as null.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class PaymentPlanList(
    val customerPaymentPlanId: String?,
    val productType: String?,
    val customerId: String?,
    val paymentPlan: String?,
    val planName: String?,
    val transactionId: String?,
    var transactionStatus: String?,
    val createdAt: String?,
) : Parcelable {
    /**
     * Each readString call takes the next value, so this order must match writeToParcel exactly.
     * Adding or moving a field means changing both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerPaymentPlanId)
        parcel.writeString(productType)
        parcel.writeString(customerId)
        parcel.writeString(paymentPlan)
        parcel.writeString(planName)
        parcel.writeString(transactionId)
        parcel.writeString(transactionStatus)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentPlanList> {
        override fun createFromParcel(parcel: Parcel): PaymentPlanList {
            return PaymentPlanList(parcel)
        }

        override fun newArray(size: Int): Array<PaymentPlanList?> {
            return arrayOfNulls(size)
        }
    }
}
