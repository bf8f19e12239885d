/*
 * Holds one credit card offer's fee, apply-flow and display details as read from JSON by Gson, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the 28 properties
 * in constructor order, and the nested Creator rebuilds an instance by reading them back
 * positionally into the primary constructor. The two sides are linked only by order, not by names,
 * so adding, removing or reordering a property means changing both in step. CREATOR is the entry
 * point Android looks up to unparcel it.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every value is a nullable string except the two lists. Properties without SerializedName map to
 * JSON keys spelled exactly like the property name, which is Gson's default naming.
 */
data class FeaturesModel (
    /*
        flag for instant approval
     */
    @SerializedName("creditCardIs_instantApproval")
    var creditCardIsInstantApproval: String? = null,
    @SerializedName("creditCard_displayPriority")
    var creditCardDisplayPriority: String? = null,
    /*
        Annual Fee
     */
    @SerializedName("creditCardAnnualFeeAmount")
    var creditCardAnnualFeeAmount: String? = null,
    var creditCardAnnualFeeDescription: String? = null,
    var creditCardJoiningFeeAmount: String? = null,
    var creditCardJoiningFeeDescription: String? = null,
    var creditCardAnnualFeeAfterFirstYear: String? = null,
    var creditCardAnnualFeeAfterFirstYearDescription: String? = null,
    var creditCardSupplentaryFee: String? = null,
    var creditCardApplyButtonTypeId: String? = null,
    var creditCardApplyShowPage: String? = null,
    var creditCardApplyRedirectionLink: String? = null,
    var creditCardApplyIframe: String? = null,
    var creditCardApplyIframeLink: String? = null,
    var creditCardSpecialRating: String? = null,
    var creditCardAnnualFeeHeading: String? = null,
    var creditCardIncomeDisplayPriority: String? = null,
    var creditCardSponsoredLink: String? = null,
    var creditCardOneLacSaving: String? = null,
    var creditCardTwoLacSaving: String? = null,
    var creditCardFourLacSaving: String? = null,
    var creditCardOneLinerDescription: String? = null,
    var creditCardTermCondition: String? = null,
    var creditCardSpecialOfferDetails: ArrayList<String> = arrayListOf(),

    val rewardAmount: String? = null,
    val heroTagTitle: String? = null,
    val heroTagIcon: String? = null,

    val shortDescriptionApp: List<String> = arrayListOf()
) : Parcelable {

    // This order is the parcel format: 23 strings, then the special-offer list, then 3 strings,
    // then the short-description list. A null string is written as a null marker and reads back as
    // null, so absent JSON values survive the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creditCardIsInstantApproval)
        parcel.writeString(creditCardDisplayPriority)
        parcel.writeString(creditCardAnnualFeeAmount)
        parcel.writeString(creditCardAnnualFeeDescription)
        parcel.writeString(creditCardJoiningFeeAmount)
        parcel.writeString(creditCardJoiningFeeDescription)
        parcel.writeString(creditCardAnnualFeeAfterFirstYear)
        parcel.writeString(creditCardAnnualFeeAfterFirstYearDescription)
        parcel.writeString(creditCardSupplentaryFee)
        parcel.writeString(creditCardApplyButtonTypeId)
        parcel.writeString(creditCardApplyShowPage)
        parcel.writeString(creditCardApplyRedirectionLink)
        parcel.writeString(creditCardApplyIframe)
        parcel.writeString(creditCardApplyIframeLink)
        parcel.writeString(creditCardSpecialRating)
        parcel.writeString(creditCardAnnualFeeHeading)
        parcel.writeString(creditCardIncomeDisplayPriority)
        parcel.writeString(creditCardSponsoredLink)
        parcel.writeString(creditCardOneLacSaving)
        parcel.writeString(creditCardTwoLacSaving)
        parcel.writeString(creditCardFourLacSaving)
        parcel.writeString(creditCardOneLinerDescription)
        parcel.writeString(creditCardTermCondition)
        parcel.writeStringList(creditCardSpecialOfferDetails)
        parcel.writeString(rewardAmount)
        parcel.writeString(heroTagTitle)
        parcel.writeString(heroTagIcon)
        parcel.writeStringList(shortDescriptionApp)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FeaturesModel> {
        /**
         * Arguments bind by position, so the 24th and 28th reads must be the list reads. Reading
         * either of them as a string would shift every later field onto the wrong property. The !!
         * throws if a list was written as null.
         */
        override fun createFromParcel(parcel: Parcel): FeaturesModel {
            return FeaturesModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        /**
         * Android uses this to allocate arrays of this type; for size 3 it returns three null
         * slots that are filled afterwards.
         */
        override fun newArray(size: Int): Array<FeaturesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for it by reflection when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesModel> = Creator()
    }
}
