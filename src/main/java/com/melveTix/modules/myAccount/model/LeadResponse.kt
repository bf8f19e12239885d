/*
 * Holds two ordered maps of string-keyed string maps, filled by Gson from the JSON fields "past"
 * and "recent", and passes them between Android components as a Parcelable. writeToParcel writes
 * the past map and then the recent map. Each is written as an entry count, then for every entry
 * its key, its inner count and its inner key/value pairs. The Parcel constructor reads the same
 * sequence back in the same order, so the two must change together. LinkedHashMap keeps entry
 * order through the round trip.
 */
package com.melveTix.modules.myAccount.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LeadResponse(
    @SerializedName("past")
    val pastLeads: LinkedHashMap<String, LinkedHashMap<String, String>>,
    @SerializedName("recent")
    val recentLeads: LinkedHashMap<String, LinkedHashMap<String, String>>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        linkedMapOf<String, LinkedHashMap<String, String>>().also { current ->
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    // A null string read from the parcel becomes an empty string here and for the
                    // inner key and value, so every counted entry is still stored.
                    val key = parcel.readString() ?: ""
                    val subMap = linkedMapOf<String, String>().apply {
                        parcel.readInt().let { subSize ->
                            for (j in 0 until subSize) {
                                val subKey = parcel.readString() ?: ""
                                val subValue = parcel.readString() ?: ""
                                put(subKey, subValue)
                            }
                        }
                    }
                    // Entries are put in read order, which is the order writeToParcel walked the
                    // map, so the insertion order survives.
                    current[key] = subMap
                }
            }
        },
        linkedMapOf<String, LinkedHashMap<String, String>>().also { current ->
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    val key = parcel.readString() ?: ""
                    val subMap = linkedMapOf<String, String>().apply {
                        parcel.readInt().let { subSize ->
                            for (j in 0 until subSize) {
                                val subKey = parcel.readString() ?: ""
                                val subValue = parcel.readString() ?: ""
                                put(subKey, subValue)
                            }
                        }
                    }
                    current[key] = subMap
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, {"a": {"x": "1"}} is written as 1, "a", 1, "x", "1".
        parcel.writeInt(pastLeads.size)
        pastLeads.forEach { (key, subMap) ->
            parcel.writeString(key)
            parcel.writeInt(subMap.size)
            subMap.forEach { (subKey, subValue) ->
                parcel.writeString(subKey)
                parcel.writeString(subValue)
            }
        }
        // Written only after all past entries, because the constructor reads the second map once
        // the first is finished.
        parcel.writeInt(recentLeads.size)
        recentLeads.forEach { (key, subMap) ->
            parcel.writeString(key)
            parcel.writeInt(subMap.size)
            subMap.forEach { (subKey, subValue) ->
                parcel.writeString(subKey)
                parcel.writeString(subValue)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeadResponse> {
        override fun createFromParcel(parcel: Parcel): LeadResponse {
            return LeadResponse(parcel)
        }

        override fun newArray(size: Int): Array<LeadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
