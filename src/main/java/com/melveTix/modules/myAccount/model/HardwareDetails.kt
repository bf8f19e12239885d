/*
 * Groups device, browser and operating-system details, each as a DeviceDetails.
 */
package com.melveTix.modules.myAccount.model

data class HardwareDetails(
    val device: DeviceDetails,
    val browser: DeviceDetails,
    val operatingSystem: DeviceDetails,
)
