/*
 * Holds an eligibility flag, optional last payment details, fee text, a list of string maps and an
 * optional payment plan, and flattens them into a Parcel. writeToParcel and the Parcel constructor
 * walk the fields in the same order. Each nullable object gets a 0/1 presence marker, and the list
 * and each map are preceded by their sizes. isCreditAdvisorPurchased reads only the last payment's
 * status.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

data class CreditAdvisorResponse(
    var eligible: Boolean,
    val lastPaymentDetails: AdvisoryLastPaymentDetails?,
    var paymentFee: String?,
    var rankFactors: List<HashMap<String, String?>> = mutableListOf(),
    val paymentPlan: CreditAdvisorPaymentPlan?,
): Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readInt() !=0,
        if(parcel.readInt() == 0){
            // A 0 marker from writeToParcel means no payment details were written, so nothing else
            // is consumed here.
            null
        }else{
             AdvisoryLastPaymentDetails.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().let { listSize ->
            ArrayList<HashMap<String, String?>>(listSize).apply {
                // Each entry is a map size followed by that many key/value string pairs; for
                // example, [{a=1}] arrives as 1, 1, "a", "1".
                repeat(listSize){
                    val mapSize = parcel.readInt()
                    val hashMap = HashMap<String?, String?>(mapSize).apply {
                        repeat(mapSize){
                            this[parcel.readString()] = parcel.readString()
                        }
                    }
                    // Keys are stored as read, even when the parcel holds a null string
                    @Suppress("UNCHECKED_CAST")
                    this@apply.add(hashMap as HashMap<String, String?>)
                }
            }
        },
        if(parcel.readInt() ==0){
            null
        }else{
            CreditAdvisorPaymentPlan.CREATOR.createFromParcel(parcel)
        }
    )

    fun isCreditAdvisorPurchased(): Boolean{
        // The match ignores case, so "success" also counts; a missing details object or a null
        // status gives false.
        return lastPaymentDetails!= null && lastPaymentDetails?.paymentStatus?.equals("SUCCESS",true) == true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if(eligible) 1 else 0)
        if(lastPaymentDetails == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lastPaymentDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentFee)
        // The outer size goes first so the reader knows how many maps to rebuild; an empty list
        // writes only a 0.
        parcel.writeInt(rankFactors.size)
        rankFactors.forEach {
            parcel.writeInt(it.size)
            it.forEach{ (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        // This marker is read last by the constructor, so it must stay after the map list.
        if(paymentPlan == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            paymentPlan.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditAdvisorResponse> {
        override fun createFromParcel(parcel: Parcel): CreditAdvisorResponse {
            return CreditAdvisorResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreditAdvisorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
