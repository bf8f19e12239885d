/*
 * Bundles a header, statement, list of action buttons and footer into one Parcelable popup offer.
 * Each part writes and reads itself in place, and the button list is framed by a count so the
 * reader knows where the footer starts.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable

data class PopUpOffer(
    val header: Header,
    val statement: Statement,
    val buttons: List<ActionItemModel>,
    val footer: Footer
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Header.CREATOR.createFromParcel(parcel),
        Statement.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<ActionItemModel>(size).apply {
                // Reads exactly the count written by writeInt in writeToParcel; with a count of 2,
                // two buttons are read and the footer follows.
                repeat(size) {
                    add(ActionItemModel.CREATOR.createFromParcel(parcel))
                }
            }
        },
        Footer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        header.writeToParcel(parcel, flags)
        statement.writeToParcel(parcel, flags)
        parcel.writeInt(buttons.size)
        buttons.forEach { button ->
            button.writeToParcel(parcel, flags)
        }
        footer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopUpOffer> {
        override fun createFromParcel(parcel: Parcel): PopUpOffer {
            return PopUpOffer(parcel)
        }

        override fun newArray(size: Int): Array<PopUpOffer?> {
            return arrayOfNulls(size)
        }
    }
}
