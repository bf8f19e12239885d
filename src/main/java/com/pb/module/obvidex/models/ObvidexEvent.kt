package com.pb.module.obvidex.models

/**
 * Represents a ObviDex event with its payload
 */
data class ObvidexEvent (
    val eventName: String,
    val payload: Map<String, Any?>
)
