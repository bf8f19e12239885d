package com.pb.module.obvidex.models

/**
 * Represents response from ObviDex capture event api
 */
data class ObvidexEventCaptureResponse(
    val dummyVariable: String? = null
)
