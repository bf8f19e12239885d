/*
 * Pairs a remote address string with a HardwareDetails record.
 */
package com.melveTix.modules.myAccount.model

data class Details(
    val remoteAddress: String,
    val hardwareDetails: HardwareDetails
)
