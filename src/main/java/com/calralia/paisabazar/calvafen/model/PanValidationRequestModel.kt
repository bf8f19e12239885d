/*
 * Holds a single pan string with no checks of its own.
 */
package com.calralia.paisabazar.calvafen.model

data class PanValidationRequestModel(
    val pan: String
)
