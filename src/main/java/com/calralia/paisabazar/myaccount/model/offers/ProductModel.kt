/*
 * Describes a product type with optional quote details and sub-products, parceled as type string,
 * quote presence flag with quote, then counted sub-product list.
 */
package com.calralia.paisabazar.myaccount.model.offers

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class ProductModel (
    var productType: String,
    var quoteDetails: QuoteDetailModel?,
    var subProductList: ArrayList<SubProductModel>): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productType)
        // A 0 flag marks a missing quote and 1 a present one, because the reader cannot otherwise
        // tell whether quote fields follow.
        if(quoteDetails==null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            quoteDetails?.writeToParcel(dest,flags)
        }
        // Count precedes elements so the constructor knows how many to read.
        dest.writeInt(subProductList.size)
        subProductList.forEach { subProduct ->
            subProduct.writeToParcel(dest,flags)
        }
    }

    /**
     * productType must not be null in the parcel; a null string makes the !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        if (parcel.readInt()==0) {
            null
        }else {
            QuoteDetailModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { size ->
            ArrayList<SubProductModel>(size).apply {
                repeat(size) {
                    add(parcelableCreator<SubProductModel>().createFromParcel(parcel))
                }
            }
        }

    )

    companion object CREATOR : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel {
            return ProductModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
