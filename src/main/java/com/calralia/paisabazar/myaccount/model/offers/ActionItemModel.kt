/*
 * Describes an action item, with an optional payload and optional nested child actions, and
 * flattens it to and from an Android Parcel. Writing and reading must walk the fields in the same
 * order: type, site list, a 0/1 flag then the payload, and a 0/1 flag then a count and each child
 * written recursively.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ActionItemModel(var type: String?,
                           var supportedSites: List<String>,
                           var payload: PayloadModel?,
                           var actions: List<ActionItemModel>?) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeStringList(supportedSites)

        // A 0 or 1 flag comes before the payload so the reader knows whether PayloadModel bytes
        // follow.
        if (payload == null) dest.writeInt(0) else {
            dest.writeInt(1)
            payload!!.writeToParcel(dest, flags)
        }


        if (actions == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The size tells createFromParcel how many nested items to read back before it stops.
            dest.writeInt(actions!!.size)
            actions!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }


    }

    companion object CREATOR : Parcelable.Creator<ActionItemModel> {
        /**
         * Constructor arguments are evaluated left to right, which matches the order writeToParcel
         * used.
         */
        override fun createFromParcel(parcel: Parcel): ActionItemModel = ActionItemModel(parcel.readString(), parcel.createStringArrayList()!!,
                parcel.readInt().let {
                    if (it == 0) null else
                        PayloadModel.createFromParcel(parcel)
                }, if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ActionItemModel>(size)
            for (i in 0 until size) list.add(ActionItemModel.createFromParcel(parcel))
            list
        })

        override fun newArray(size: Int): Array<ActionItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
