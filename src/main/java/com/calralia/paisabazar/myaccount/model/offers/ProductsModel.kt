/*
 * Holds a count, an insertion-ordered map of ProductModel entries keyed by string, a list of
 * sub-product type strings and a pre-approved flag, and moves them through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order: count, map size, each
 * key followed by its ProductModel, the string list, then the flag as an int.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ProductsModel(

    var count : Int = 0,

    // Need Insertion order
    var product : LinkedHashMap<String, ProductModel> = LinkedHashMap(),

    var investmentGridSubProductTypeList : List<String> = ArrayList(),

    var hasPreApprovedOffers : Boolean = false

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {

            writeInt(count)

            writeInt(product.size)

            // Entries go out in the LinkedHashMap's iteration order, and the reader inserts them
            // back in that sequence, so keys "a" then "b" return as "a" then "b".
            for((key, value) in product){
                writeString(key)
                value.writeToParcel(this, flags)
            }

            writeStringList(investmentGridSubProductTypeList)

            // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if(hasPreApprovedOffers) 1 else 0)
        }
    }
    companion object CREATOR : Parcelable.Creator<ProductsModel> {
        override fun createFromParcel(parcel: Parcel): ProductsModel {
            val readCount = parcel.readInt()

            val readSize = parcel.readInt()

            val linkedHashMap = LinkedHashMap<String, ProductModel>(readSize)

            (0 until readSize).forEach { _ ->
                linkedHashMap[parcel.readString()!!] = ProductModel.createFromParcel(parcel)
            }

            val readInvestmentGridSubProductTypeList = parcel.createStringArrayList()

            val readHasPreApprovedOffers = parcel.readInt() != 0

            return ProductsModel(readCount, linkedHashMap, readInvestmentGridSubProductTypeList!!, readHasPreApprovedOffers)
        }

        override fun newArray(size: Int): Array<ProductsModel?> {
            return arrayOfNulls(size)
        }
    }
}
