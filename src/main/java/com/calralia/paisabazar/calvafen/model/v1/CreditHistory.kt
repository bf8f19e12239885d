/*
 * Bundles three nullable account-age strings, each defaulting to null, into a data class that
 * Parcelize makes Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditHistory(var accountAge : String? = null,
                         var accountAgeBand : String? = null,
                         var shortenedAccountAge : String? = null) : Parcelable
