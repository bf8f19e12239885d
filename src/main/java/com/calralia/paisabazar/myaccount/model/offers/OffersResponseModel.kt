/*
 * Carries one CrossellModel through a Parcel, adding no bytes of its own, so its parceled form is
 * just the nested model's fields.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class OffersResponseModel(var crosssellable: CrossellModel): Parcelable {
    /**
     * Delegates to the nested creator, which must read fields in the order writeToParcel wrote
     * them.
     */
    constructor(parcel: Parcel) : this(
        CrossellModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        crosssellable.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffersResponseModel> {
        override fun createFromParcel(parcel: Parcel): OffersResponseModel {
            return OffersResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<OffersResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
