package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An offer's tag as the offers API sends it (SubProductModel.tag); nothing in the app reads its
 * fields beyond carrying it with the offer, so it holds the label text and its colour.
 */
@Parcelize
data class TagModel(
    var text: String? = null,
    var color: String? = null,
    /** Whether the offer card shows the tag row. */
    var isVisible: Boolean = false
) : Parcelable
