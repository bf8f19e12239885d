/*
 * Carries optional strings and an optional list of string-to-string maps, and flattens them into a
 * Parcel. All fields default to null. The map list is written as a presence flag, the list size,
 * and then, for each map, its size followed by its key/value string pairs.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class ApplyDetailModel(var monthlyIncome: String?=null,
                            var employmentTypeId: String?=null,
                            var bureauName: String?=null,
                            var existingCreditCardBankIdList: ArrayList<HashMap<String,String>>?=null) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(monthlyIncome)
        dest.writeString(employmentTypeId)
        dest.writeString(bureauName)
        if(existingCreditCardBankIdList == null){
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(existingCreditCardBankIdList!!.size)
            existingCreditCardBankIdList!!.forEach{ map ->
                dest.writeInt(map.size)
                map.forEach {entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<ApplyDetailModel> {
        override fun createFromParcel(parcel: Parcel)= ApplyDetailModel(parcel.readString(), parcel.readString(),
                parcel.readString(), if(parcel.readInt() == 0) null else{
                    val list = ArrayList<HashMap<String,String>>()
                    for(i in 1..parcel.readInt()){
                        val map = hashMapOf<String,String>()
                        // Keys and values are read in the same key-then-value order they were
                        // written, so a count of 2 reads four strings.
                        for(j in 1..parcel.readInt()) map[parcel.readString()!!] = parcel.readString()!!
                        list.add(map)
                    }
            list
                })

        override fun newArray(size: Int): Array<ApplyDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
