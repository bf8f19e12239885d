/*
 * Forwards each product's drop-off JsonObject unchanged to the matching DropoffApiService
 * endpoint. It turns the Response into a Result through the inherited getResult, so callers get
 * the same Result type for every product.
 */
package com.pb.core.analytics.dropoff.network

import com.google.gson.JsonObject
import com.pb.core.network.BaseDataSource
import com.pb.core.network.Result

class DropoffNetworkDataSource(private val service: DropoffApiService) : BaseDataSource() {

    /**
     * The payload is passed through as given; no fields are added or checked here.
     */
    suspend fun sendHlDropoffEvent(payload: JsonObject): Result<Any> {
        return getResult {
            service.sendHlEvent(payload)
        }
    }

    suspend fun sendHlbtDropoffEvent(payload: JsonObject): Result<Any> {
        return getResult {
            service.sendHlbtEvent(payload)
        }
    }

    suspend fun sendCCDropoffEvent(payload: JsonObject): Result<Any> {
        return getResult {
            service.sendCCEvent(payload)
        }
    }

    suspend fun sendLapDropoffEvent(payload: JsonObject): Result<Any> {
        return getResult {
            service.sendLapEvent(payload)
        }
    }
}
