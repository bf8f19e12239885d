/*
 * Carries an appointment's status, sub-status, help text, colour, report-issue options,
 * callback-button flag and track entries, filled by Gson through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel are a
 * pair that must write and read the same fields in the same order. Track entries are handed to
 * TrackInfo's own parcel methods.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppointmentStatusModel(
    @SerializedName("report_issue_list") private var reportIssueList: ArrayList<String>,
    val status: String,
    @SerializedName("sub_status") val subStatus: String,
    @SerializedName("help_text") val helpText: String,
    val color: String,
    @SerializedName("callback_button_show") val callbackButtonShow: Boolean = false,
    val track: ArrayList<TrackInfo>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel format; changing it without changing createFromParcel to
     * match shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(reportIssueList)
            writeString(status)
            writeString(subStatus)
            writeString(helpText)
            writeString(color)
            // The boolean travels as an int, 1 for true and 0 for false, and is decoded by
            // readInt() != 0.
            writeInt(if (callbackButtonShow) 1 else 0)
            // Size followed by the bare elements, without per-item null markers
            writeInt(track.size)
            for (info in track) {
                info.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AppointmentStatusModel> {
        override fun createFromParcel(parcel: Parcel): AppointmentStatusModel = with(parcel) {
            AppointmentStatusModel(
                createStringArrayList()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                run {
                    // Reads the size written before the entries, then exactly that many TrackInfo
                    // records; for example, a stored 2 gives two createFromParcel calls.
                    val count = readInt()
                    val list = ArrayList<TrackInfo>(count)
                    var i = 0
                    while (i != count) {
                        list.add(TrackInfo.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<AppointmentStatusModel?> = arrayOfNulls(size)
    }
}
