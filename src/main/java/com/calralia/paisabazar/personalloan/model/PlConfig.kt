/*
 * Holds requested loan tenure values for prime and sub-prime cases, as strings.
 */
package com.calralia.paisabazar.personalloan.model

data class PlConfig(
    val loanRequestedTenurePrime: String,
    val loanRequestedTenureSubPrime: String
)
