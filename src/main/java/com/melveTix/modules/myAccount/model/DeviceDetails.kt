/*
 * Holds a device name together with its version string.
 */
package com.melveTix.modules.myAccount.model

data class DeviceDetails(
    val name: String,
    val version: String
)
