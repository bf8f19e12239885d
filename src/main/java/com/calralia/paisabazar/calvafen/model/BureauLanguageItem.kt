/*
 * Holds one language option with display, English and locale text; the selected flag is mutable.
 */
package com.calralia.paisabazar.calvafen.model

data class BureauLanguageItem(
    val value: String,
    val englishValue: String,
    val locale: String,
    var selected: Boolean
)
