package com.melveTix.modules.app.models

/**
 * payload maps keys to values of any non-null type.
 */
data class PCXEvent(
    val mobileNumber: String, // User mobile number
    val eventName: String, // PCX event name
    val payload: Map<String, Any>
)
