/*
 * Hand-written Parcelable for an offer. It writes the offer model, the product type and the offer
 * type, then a 0 or 1 flag, followed by the quote only when the flag is 1.
 */
package com.melveTix.modules.bureau.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

@Keep
data class ProductOffer(
        val offer: SubProductModel,
        val productType: String,
        val offerType: OfferType,
        val quoteModel: QuoteDetailModel? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductOffer> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
         * misreads every later field.
         */
        override fun createFromParcel(parcel: Parcel) = ProductOffer(
                parcelableCreator<SubProductModel>().createFromParcel(parcel),
                parcel.readString()!!,
                OfferType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else QuoteDetailModel.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductOffer>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The offer is read back through the parcelize creator, so both sides must use the same
        // layout.
        offer.writeToParcel(parcel, flags)
        parcel.writeString(productType)
        offerType.writeToParcel(parcel, flags)
        // A 0 tells the reader to skip the quote and use null.
        if (quoteModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quoteModel.writeToParcel(parcel, flags)
        }
    }
}
