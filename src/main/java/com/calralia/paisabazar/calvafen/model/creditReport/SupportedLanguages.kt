/*
 * Pairs a label string with a value string, both fixed at construction.
 */
package com.calralia.paisabazar.calvafen.model.creditReport

data class SupportedLanguages(val label: String, val value: String)
