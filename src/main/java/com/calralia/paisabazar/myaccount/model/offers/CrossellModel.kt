/*
 * Bundles a products model with an optional sub-product list for parcel transport: products are
 * stored inline first, then the list framed by a presence flag and a count, so the constructor and
 * writeToParcel must change together.
 */
package com.calralia.paisabazar.myaccount.model.offers

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class CrossellModel(val products: ProductsModel, val popupDetails: List<SubProductModel>?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        ProductsModel.CREATOR.createFromParcel(parcel),

        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<SubProductModel>(size).apply {
                repeat(size) {
                    add(parcelableCreator<SubProductModel>().createFromParcel(parcel))
                }
            }
        }
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Products go first without a null marker, matching the unguarded read in the constructor.
        products.writeToParcel(dest, flags)
        if (popupDetails != null) {
            // An empty list writes 1 then 0 and comes back as an empty list, not null; two items
            // give 1, 2, then each item.
            dest.writeInt(1)
            dest.writeInt(popupDetails.size)
            for (x in popupDetails) {
                x.writeToParcel(dest, flags)
            }
        } else dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CrossellModel> {
        override fun createFromParcel(parcel: Parcel): CrossellModel {
            return CrossellModel(parcel)
        }

        override fun newArray(size: Int): Array<CrossellModel?> {
            return arrayOfNulls(size)
        }
    }
}
