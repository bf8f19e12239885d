/*
 * Pairs a current score with an ordered, string-keyed map of earlier scores and moves both through
 * an Android Parcel. The current score is written as a 0/1 presence flag followed by its data. The
 * map is written as a presence flag, an entry count, and then key and score pairs. The private
 * constructor reads all of these back in the same sequence.
 */
package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class CreditScoreV1(
    var current: ScoreV1? = null,
    var previous: LinkedHashMap<String, ScoreV1>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<ScoreV1>().createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // The map is built with nullable keys because readString may return null, then cast
            // unchecked to non-null keys. LinkedHashMap keeps the entries in the order they were
            // read from the parcel.
            val map = LinkedHashMap<String?, ScoreV1>(size)
            for (index in 0 until size) {
                map[parcel.readString()] = parcelableCreator<ScoreV1>().createFromParcel(parcel)
            }
            @Suppress("UNCHECKED_CAST")
            map as LinkedHashMap<String, ScoreV1>
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        current.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        val previous = previous
        if (previous != null) {
            parcel.writeInt(1)
            parcel.writeInt(previous.size)
            for ((key, value) in previous) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditScoreV1> {
        override fun createFromParcel(parcel: Parcel): CreditScoreV1 {
            return CreditScoreV1(parcel)
        }

        override fun newArray(size: Int): Array<CreditScoreV1?> {
            return arrayOfNulls(size)
        }
    }
}
