/*
 * Holds an order's id and status and parcels them as two nullable strings; both default to null.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class OrderModel(
    var orderId: String?  = null,
    var orderStatus: String?  = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id then status, the order the constructor reads them; nulls round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(orderStatus)
    }

    /**
     * Reading order must mirror writeToParcel.
     */
    constructor(parcel: Parcel): this(
        parcel.readString(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<OrderModel> {
        override fun createFromParcel(parcel: Parcel): OrderModel {
            return OrderModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
