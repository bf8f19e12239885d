/*
 * Groups several lists of action items and an optional pop-up offer, and flattens them into a
 * Parcel. The carousel list is non-null and is written as a bare count; each nullable field gets a
 * 0/1 presence flag first, and lists then add their count and items. createFromParcel must read in
 * exactly this order, because a Parcel stores values by position and not by field name.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ActionModel(var carouselAction: List<ActionItemModel>,
                       var appJourney: List<ActionItemModel>?,
                       var quoteApplyAction: List<ActionItemModel>?,
                       var formSubmitAction: List<ActionItemModel>?,
                       var applyPopUp: PopUpOffer?) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // There is no presence flag here because carouselAction is non-null, so the reader starts
        // straight with this count.
        dest.writeInt(carouselAction.size)
        carouselAction.forEach{
            it.writeToParcel(dest, flags)
        }

        if (appJourney == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(appJourney!!.size)
            appJourney!!.forEach{
                it.writeToParcel(dest, flags)
            }
        }
        if (quoteApplyAction == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(quoteApplyAction!!.size)
            quoteApplyAction!!.forEach{
                it.writeToParcel(dest, flags)
            }
        }
        if (formSubmitAction == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(formSubmitAction!!.size)
            formSubmitAction!!.forEach{
                it.writeToParcel(dest, flags)
            }
        }

        if (applyPopUp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            applyPopUp!!.writeToParcel(dest, flags)
        }

    }


    companion object CREATOR : Parcelable.Creator<ActionModel> {
        override fun createFromParcel(parcel: Parcel): ActionModel{
            val list = mutableListOf<ActionItemModel>()
            // The range 1..n is empty when n is 0, so an empty list reads back as empty and not
            // null; a written count of 3 reads three items.
            for(i in 1..parcel.readInt()) list.add(ActionItemModel.createFromParcel(parcel))

            // This flag only decides between null and a list, so an empty but non-null list is
            // written as flag 1 and then count 0.
            val hasAppJourney = parcel.readInt()
            val list1 = if(hasAppJourney == 0) null else{
                val l = mutableListOf<ActionItemModel>()
                for(i in 1..parcel.readInt()) l.add(ActionItemModel.createFromParcel(parcel))
                l
            }
            val list2 = if(parcel.readInt() == 0) null else{
                val l = mutableListOf<ActionItemModel>()
                for(i in 1..parcel.readInt()) l.add(ActionItemModel.createFromParcel(parcel))
                l
            }
            val list3 = if(parcel.readInt() == 0) null else{
                val l = mutableListOf<ActionItemModel>()
                for(i in 1..parcel.readInt()) l.add(ActionItemModel.createFromParcel(parcel))
                l
            }
            // The presence flag written before applyPopUp chooses between null and a PopUpOffer
            // read from the bytes that follow.
            val offer = if(parcel.readInt() == 0) null else PopUpOffer.createFromParcel(parcel)
            return ActionModel(list, list1, list2, list3, offer)
        }

        override fun newArray(size: Int): Array<ActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
