/*
 * Carries UTM tracking values and makes them Parcelable by hand, writing and reading the seven
 * strings in one fixed order.
 */
package com.pb.module.home.view.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UtmData(val utmSource:String, val utmTerm:String?=null,
                   val utmMedium:String?=null, val utmTitle:String?=null,
                   val utmCampaign:String?=null, val utmName:String?=null,
                   val utmContent:String?=null):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(utmSource)
        out.writeString(utmTerm)
        out.writeString(utmMedium)
        out.writeString(utmTitle)
        out.writeString(utmCampaign)
        out.writeString(utmName)
        out.writeString(utmContent)
    }

    class Creator : Parcelable.Creator<UtmData> {
        override fun createFromParcel(parcel: Parcel): UtmData {
            // utmSource is non-null, so a null read for it throws; the other six may be null.
            return UtmData(parcel.readString()!!,parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<UtmData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UtmData> = Creator()
    }

}
