/*
 * Carries quote details for a visit (ids, a redirect URL, optional nested models and a quote list)
 * and moves them through an Android Parcel. Each nullable nested object is preceded by an int
 * presence flag, 1 when present and 0 when null. createFromParcel must therefore read fields in
 * exactly the order writeToParcel writes them. A mismatch would shift every later read.
 * getLoanBaseModelList converts the quotes into LoanBaseModel objects for callers.
 * isRectificationPurchased derives a yes/no answer from scorePlus and order.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.calralia.base.model.LoanBaseModel

data class QuoteDetailModel(

    var visitId : String? = null,

    var quoteId : String? = null,

    var leadId : String? = null,

    var redirectUrl: String?,

    var sliderDetail : SliderDetail?,

    var termInsuranceApplyModel : TermInsuranceApplyModel? = null,

    var quoteList: List<QuoteModel>? = null,

    val scorePlus: ScorePlusModel? = null,

    val referenceNo: String? = null,

    var order: OrderModel? = null

) : Parcelable {

    /**
     * Returns null both when quoteList is null and when it is empty, so callers never get an empty
     * list. Otherwise each QuoteModel is mapped through toLoanBaseModel, keeping list order.
     */
    fun getLoanBaseModelList() : ArrayList<LoanBaseModel>? {

        quoteList?.let { safeQuoteList ->

            if(safeQuoteList.isNotEmpty()){

                val loanBaseModelList = ArrayList<LoanBaseModel>(safeQuoteList.size)

                safeQuoteList.forEach {
                    loanBaseModelList.add(it.toLoanBaseModel())
                }

                return loanBaseModelList
            }
        }

        return null
    }

    /**
     * True only when scorePlus exists, its scorePlusCustomer flag is set, and order has a non-null
     * orderStatus other than "STARTED" in any case. For example, status "started" gives false,
     * "COMPLETED" gives true, and a null order gives false.
     */
    fun isRectificationPurchased() : Boolean{
        scorePlus?.let {
            if(it.scorePlusCustomer && order?.orderStatus != null && !(order?.orderStatus).equals("STARTED",true)){
                return true
            }
        }
        return false

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Strings go through writeString, which accepts null on its own, so they carry no presence
        // flag.
        parcel.writeString(visitId)
        parcel.writeString(quoteId)
        parcel.writeString(leadId)
        parcel.writeString(redirectUrl)
        
        sliderDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        termInsuranceApplyModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // The list is written as flag, size, then each element in order. An empty list writes 1
        // then 0, so it reads back as an empty list rather than null.
        quoteList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { quoteModel->
                quoteModel.writeToParcel(parcel, flags)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        scorePlus?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(referenceNo)

        order?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<QuoteDetailModel> {
        override fun createFromParcel(parcel: Parcel): QuoteDetailModel {

            val visitId = parcel.readString()

            val quoteId = parcel.readString()

            val leadId = parcel.readString()

            val redirectUrl = parcel.readString()

            // takeIf turns a 0 flag into null, which skips the nested read. Any nonzero flag makes
            // createFromParcel consume that object's fields from the parcel.
            val sliderDetail = parcel.readInt().takeIf { it != 0 }?.let { SliderDetail.createFromParcel(parcel) }

            val applyModel = parcel.readInt().takeIf { it != 0 }?.let { TermInsuranceApplyModel.createFromParcel(parcel) }

            // A presence flag is followed by the list size
            val quoteModel = parcel.readInt().takeIf { it != 0 }?.let {
                val size = parcel.readInt()
                val tempList = ArrayList<QuoteModel>(size)
                for(counter in 0 until size)
                    tempList.add(QuoteModel.CREATOR.createFromParcel(parcel))
                tempList
            }

            val scorePlus = parcel.readInt().takeIf { it != 0 }?.let { ScorePlusModel.CREATOR.createFromParcel(parcel) }

            // referenceNo is read between scorePlus and order because that is where writeToParcel
            // puts it.
            val referenceNo = parcel.readString()

            val order = parcel.readInt().takeIf { it != 0 }?.let { OrderModel.createFromParcel(parcel) }

            return QuoteDetailModel(visitId, quoteId, leadId, redirectUrl, sliderDetail, applyModel, quoteModel, scorePlus, referenceNo, order)
        }

        override fun newArray(size: Int): Array<QuoteDetailModel?> {
            return arrayOfNulls(size)
        }
    }

}
