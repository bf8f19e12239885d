/*
 * Pairs a type string with an index and implements java.io.Serializable rather than Parcelable.
 */
package com.calralia.paisabazar.calvafen.model.v1

import java.io.Serializable

data class BureauRefreshType(
    var type: String,
    var index: Int
) : Serializable
