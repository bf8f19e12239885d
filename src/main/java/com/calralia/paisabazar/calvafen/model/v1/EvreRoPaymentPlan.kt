package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class EvreRoPaymentPlan(
    /**
     * payment plan name
     */
    val planName: String,

    /**
     * payment plan cost without tax amount
     */
    val baseAmount: Int,

    /**
     * payment plan cost without tax amount - actual amount
     */
    val actualBaseAmount: Int,

    /**
     * payment plan cost with tax amount
     */
    val totalAmount: Int,

    /**
     * payment plan cost - tax amount
     */
    val taxAmount: Int,

    /**
     * payment plan tax amount in percent
     */
    val tax: Int,

    /**
     * payment plan validity in days
     */
    val validityInDays: Int?,

    /**
     * bureausReport is a payment plan description in text format
     */
    val bureausReport: String?,

    /**
     * creditExpertCall is a payment plan credit expert call description in text format
     */
    val creditExpertCall: String?,

    /**
     * expertAddOnPlanName is a payment plan
     * credit expert add on description in text format
     */
    val expertAddOnPlanName: String?,

    /**
     * actualCreditExpertCallPrice is a payment plan
     * credit expert addon actual price
     */
    val actualCreditExpertCallPrice: Int?,

    /**
     * creditExpertCallPrice is a payment plan
     * credit expert addon price
     */
    val creditExpertCallPrice: Int?,

    /**
     * isSubscriptionPlan is a payment plan
     * current plan is recurring plan or not
     */
    val isSubscriptionPlan: Boolean?

) : Parcelable {

    /**
     * Reads mirror writeToParcel field for field. planName is asserted non-null because
     * writeToParcel always writes it from a non-null String.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(), parcel.readInt(),
        parcel.readInt(), parcel.readInt(),
        parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(planName)
            writeInt(baseAmount)
            writeInt(actualBaseAmount)
            writeInt(totalAmount)
            writeInt(taxAmount)
            writeInt(tax)
            // Nullable Ints are written as a presence flag and then the value. For example, 30
            // days becomes 1, 30, and null becomes a single 0.
            if (validityInDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(validityInDays!!)
            }
            // These strings need no flag because Parcel's writeString and readString carry null
            // themselves.
            writeString(bureausReport)
            writeString(creditExpertCall)
            writeString(expertAddOnPlanName)
            if (actualCreditExpertCallPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(actualCreditExpertCallPrice!!)
            }
            if (creditExpertCallPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(creditExpertCallPrice!!)
            }
            // Two ints encode three states: 0 for null, 1 then 1 for true, and 1 then 0 for false.
            if (isSubscriptionPlan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSubscriptionPlan!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EvreRoPaymentPlan> {
        override fun createFromParcel(parcel: Parcel): EvreRoPaymentPlan =
            EvreRoPaymentPlan(parcel)

        override fun newArray(size: Int): Array<EvreRoPaymentPlan?> =
            arrayOfNulls(size)
    }
}
