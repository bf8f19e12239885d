/*
 * The flags are mutable and nullable, each defaulting to false, so null must be handled apart from
 * false.
 */
package com.pb.module.obvidex.models

data class ObvidexEventTracker(
    var isNtcEventFired: Boolean? = false,
    var isLowCreditEventFired: Boolean? = false,
    var isDpdEventFired: Boolean? = false,
    var isSmsPermissionEventFired: Boolean? = false,
    var isSmsPermissionGranted: Boolean? = false,
    var isBureauDropStarted: Boolean? = false,
    var isCreditScoreFired: Boolean? = false
)
