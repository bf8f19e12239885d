package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

/**
 * Term-insurance apply details carried in a quote (QuoteDetailModel.termInsuranceApplyModel);
 * nothing in the app reads its fields beyond carrying them, so it holds the apply link.
 */
class TermInsuranceApplyModel(var redirectUrl: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TermInsuranceApplyModel> {
        override fun createFromParcel(parcel: Parcel): TermInsuranceApplyModel = TermInsuranceApplyModel(parcel.readString())

        override fun newArray(size: Int): Array<TermInsuranceApplyModel?> = arrayOfNulls(size)
    }
}
