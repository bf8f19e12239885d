/*
 * Turns certain analytics events into drop-off JSON and posts it to a lending backend without
 * waiting for the reply. dispatchEvent picks a branch by event type. MapEventThird goes to one
 * endpoint, while MapEventFifth, MapEventFourth and MapEventSixth share one builder and another
 * endpoint; the other listed types do nothing. Each call builds a new service and data source and
 * sends in GlobalScope, so neither the result nor any failure reaches the caller.
 */
package com.pb.core.analytics.dropoff

import app.analytics.AnalyticsEvent
import android.content.Context
import com.google.gson.JsonObject
import com.pb.core.analytics.dropoff.network.DropoffApiService
import com.pb.core.analytics.dropoff.network.DropoffNetworkDataSource
import app.event.MapEventEighth
import app.event.MapEventFifth
import app.event.MapEventFourth
import app.event.MapEventNinth
import app.event.MapEventSecond
import app.event.MapEventSeventh
import app.event.MapEventSixth
import app.event.MapEventThird
import com.pb.core.network.ServiceFactory
import io.ExtraInfoError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

object DropoffEventManager : KoinComponent {

    fun dispatchEvent(event: AnalyticsEvent, context: Context) {


        // Used as a statement, this when needs no else, so event types that are not listed fall
        // through silently.
        when (event) {
            is MapEventSecond -> {
            }
            is MapEventSeventh -> {
            }
            is MapEventEighth -> {
            }
            is MapEventThird -> {
                // The request body holds type "app", the event name, and a payload with optional
                // leadId and customerId plus a metaData object built from the params.
                val newObj = JsonObject()
                newObj.addProperty("type", "app")
                newObj.addProperty("eventName", event.eventName)

                val newMetaData = JsonObject()
                val payload = JsonObject()
                val map = event.params
                // leadId is copied into the payload but stays in params, so it appears again
                // inside metaData.
                if (map?.get("leadId") != null) {
                    payload.addProperty("leadId", map["leadId"].toString())
                }
                if (map?.get("customerId") != null) {
                    payload.addProperty("customerId", map["customerId"].toString())
                    // customerId is removed from the map returned by event.params so that it is
                    // not repeated in metaData.
                    map.remove("customerId")
                }
                map?.forEach {
                    // Numbers keep their JSON number type; any other value is turned into a
                    // string, so a null value becomes the text "null".
                    if (it.value is Number) newMetaData.addProperty(it.key, it.value as Number)
                    else newMetaData.addProperty(it.key, it.value.toString())
                }
                payload.add("metaData", newMetaData)
                newObj.add("payload", payload)

                val baseUrl = "https://api-external.lending.example/SP/api/v1/"

                val dropoffService =
                    ServiceFactory.createService(baseUrl, DropoffApiService::class.java, null)
                val dropoffNetworkDataSource =
                    DropoffNetworkDataSource(dropoffService)

                // The result of the send is discarded.
                GlobalScope.launch { dropoffNetworkDataSource.sendCCDropoffEvent(newObj) }
            }
            is MapEventFifth, is MapEventFourth, is MapEventSixth -> {
                // The event is read as ExtraInfoError to reach its eventName and params.
                val e = event as ExtraInfoError
                val newObj = JsonObject()
                newObj.addProperty("type", "app")
                newObj.addProperty("eventName", e.eventName)
                val newMetaData = JsonObject()
                val payload = JsonObject()
                val map = e.params
                if (map?.get("leadId") != null) {
                    payload.addProperty("leadId", map["leadId"].toString())
                }
                if (map?.get("customerId") != null) {
                    // Unlike the MapEventThird branch, this one also writes customerId at the top
                    // level of the request object.
                    newObj.addProperty("customerId", map["customerId"].toString())
                    payload.addProperty("customerId", map["customerId"].toString())
                    map.remove("customerId")
                }
                map?.forEach {
                    if (it.value is Number) newMetaData.addProperty(
                        it.key,
                        it.value as Number
                    )
                    else newMetaData.addProperty(it.key, it.value.toString())
                }
                payload.add("metaData", newMetaData)
                newObj.add("payload", payload)

                val baseUrl = "https://api.lending.example/slim_services/service.php/"
                val dropoffService =
                    ServiceFactory.createService(baseUrl, DropoffApiService::class.java, null)
                val dropoffNetworkDataSource =
                    DropoffNetworkDataSource(dropoffService)

                GlobalScope.launch { // launch a new co-routine
                    // Each type goes to its own send method; the else branch cannot run, because
                    // only these three types enter this block.
                    when (event) {
                        is MapEventFifth -> dropoffNetworkDataSource.sendHlDropoffEvent(newObj)
                        is MapEventFourth -> dropoffNetworkDataSource.sendHlbtDropoffEvent(newObj)
                        is MapEventSixth -> dropoffNetworkDataSource.sendLapDropoffEvent(newObj)
                        else -> false
                    }

                }
            }
            is MapEventNinth -> {
            }
        }
    }
}
