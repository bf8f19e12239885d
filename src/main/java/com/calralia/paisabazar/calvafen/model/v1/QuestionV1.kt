/*
 * Describes one question with its id, text, type, optional answer map and optional Props, and
 * flattens it into a Parcel. writeToParcel writes questionId, question, the answer block,
 * questionType and then a flagged Props. The Parcel constructor reads the same sequence, so the
 * two must change together.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class QuestionV1(var questionId: String? = "",
                 var question: String? = "",
                 var answer: LinkedHashMap<String, String>? = null,
                 var questionType: String? = null,
                 var props: Props? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).also { map ->
                repeat(size) {
                    // Key is read before value, mirroring the writer. LinkedHashMap keeps
                    // insertion order, so entries come back in the order they were written.
                    map[parcel.readString()!!] = parcel.readString()!!
                }
            }
        },
        parcel.readString(),
        if (parcel.readInt() != 0) Props.createFromParcel(parcel) else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(question)
        if (answer == null) {
            parcel.writeInt(0);
        } else {
            // After the 1 flag come the entry count and then each key and value in turn. A map
            // {a=1} is written as 1, 1, "a", "1", and the constructor reads it back the same way.
            parcel.writeInt(1)
            parcel.writeInt(answer!!.size)
            answer!!.forEach { k, v ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        parcel.writeString(questionType)
        if (props == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            props!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionV1> {
        override fun createFromParcel(parcel: Parcel): QuestionV1 {
            return QuestionV1(parcel)
        }

        override fun newArray(size: Int): Array<QuestionV1?> {
            return arrayOfNulls(size)
        }
    }
}
