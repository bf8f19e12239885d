/*
 * Lists three ways a fragment can be shown and makes the choice Parcelable: the constant is
 * written as its name and rebuilt with valueOf.
 */
package com.pb.core.base.fragments.instanceBuilder

import android.os.Parcel
import android.os.Parcelable

enum class FragmentMode(): Parcelable {
    NORMAL,
    DIALOG,
    BOTTOM_SHEET;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<FragmentMode> {
        override fun createFromParcel(parcel: Parcel): FragmentMode? {
            // A null or unknown name throws instead of returning null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FragmentMode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FragmentMode> = ParcelCreator()
    }


}
