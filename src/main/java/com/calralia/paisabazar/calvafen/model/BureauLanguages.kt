/*
 * Wraps a list of BureauLanguageItem entries as one object.
 */
package com.calralia.paisabazar.calvafen.model

data class BureauLanguages(
    val languages: List<BureauLanguageItem>
)
