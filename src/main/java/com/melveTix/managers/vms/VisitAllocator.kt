/*
 * Finds or creates a visit ID for each combination of product, UTM data and parent product.
 * generateVisitIdAsync hashes these inputs, picks one Mutex per hash and returns a cold flow. On
 * collection, the flow checks VisitMap under that mutex and otherwise calls callVisitApi, which
 * emits exactly one value. VisitIdPrefs keeps the first successful ID as the absolute visit ID,
 * and findVisitId reads the cache with fallbacks.
 */
package com.melveTix.managers.vms

import android.content.Context

import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import com.pb.core.network.ApiResult
import com.pb.module.myaccount.models.VisitRequest
import com.pb.module.myaccount.network.MyAccountRepository
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

import app.analytics.event.PassThroughEvent
import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext

import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object VisitAllocator {

    // Lock objects keyed by request hash
    private val lockMap = ConcurrentHashMap<Int, Any>()

    /**
     * Generates or retrieves a visit ID synchronously using coroutines.
     *
     * @return The visit ID, or null if it could not be obtained
     */
    suspend fun generateVisitIdSync(utmInfo: UtmInfo?): String? {
        return withContext(Dispatchers.IO) {
            try {
                // first() takes the single emitted value, and any exception becomes null.
                generateVisitIdAsync("HOME", utmInfo, null).first()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Generates or retrieves a visit ID asynchronously via a Flow.
     */
    fun generateVisitIdAsync(
        product: String,
        utm: UtmInfo?,
        parentProduct: String?
    ): Flow<String?> {
        // Equal inputs share one lock and one cache key; colliding hashes of different inputs
        // would share them too.
        val hash = Objects.hash(product, utm, parentProduct)

        // One lock object per request hash
        val lock = lockMap.getOrPut(hash) { Mutex() } as Mutex

        return synchronized(lock) {
            flow {
                // Holding the mutex across both the check and the API call makes a second
                // collector with the same hash wait, so after a success it gets the cached ID
                // instead of creating another visit.
                lock.withLock {
                    // 1. Check if visit ID already exists
                    val cachedVisitId = VisitMap.getVisitId(hash)
                    if (cachedVisitId != null) {
                        emit(cachedVisitId)
                        return@flow
                    }

                    // 2. If not, call API to create a new visit
                    callVisitApi(hash, product, utm, parentProduct, this)
                }
            }
        }
    }

    /**
     * Sends the create visit request, caches the new visit ID and emits the result
     */
    private suspend fun callVisitApi(
        hash: Int,
        product: String,
        utm: UtmInfo?,
        parentProduct: String?,
        collector: FlowCollector<String?>
    ) {
        // This ID is generated on the device and is used as the visit ID only if the call
        // succeeds.
        val visitId = UUID.randomUUID().toString()
        // Resolved up front so it serves both as the parent link and as the failure fallback; HOME
        // is used when parentProduct is null.
        val parentVisitId = findVisitId(parentProduct ?: AppJourneys.HOME.journey)
        val request = VisitRequest(visitId)
        utm?.let { request.updateVisitRequest(it) }

        // Parent links are sent only once an absolute ID exists, so the first visit goes out
        // without them.
        if (!VisitIdPrefs.absoluteVisitId.isNullOrBlank()) {
            request.absoluteParentVisitId = VisitIdPrefs.absoluteVisitId
            request.parentVisitId = parentVisitId
        }

        when (val response = MyAccountRepository.createVisitSync1(request)) {

            is ApiResult.Success<*> -> {
                // Store the new absolute visit ID
                if (VisitIdPrefs.absoluteVisitId.isNullOrEmpty()) {
                    VisitIdPrefs.absoluteVisitId = visitId
                }

                // Cache visit ID
                VisitMap.setVisitId(hash, visitId)
                // Also cached under the bare product hash, which is the key findVisitId uses; a
                // later visit for the same product overwrites it.
                VisitMap.setVisitId(product.hashCode(), visitId)
                collector.emit(visitId)
            }

            else -> {
                // Fall back to the parent visit ID
                if (parentVisitId.isNotBlank()) {
                    collector.emit(parentVisitId)
                } else {
                    collector.emit(null)
                }
            }
        }
    }


    fun findVisitId(product: String): String {
        // Lookup order is product, then HOME, then the absolute ID; with none of them set the
        // result is an empty string.
        var visitId = VisitMap.getVisitId(product.hashCode())

        if (visitId == null) {
            visitId = VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode())
            if (visitId == null) {
                visitId = VisitIdPrefs.absoluteVisitId ?: ""
            }
        }
        return visitId
    }

    fun trackUtmInfo(utmInfo: UtmInfo) {
        UserPrefs.utmSource = utmInfo.utmSource
        UserPrefs.utmMedium = utmInfo.utmMedium
        UserPrefs.utmCampaign = utmInfo.utmCampaign
        UserPrefs.utmTerm = utmInfo.utmTerm
        UserPrefs.utmTitle = utmInfo.utmTitle
        UserPrefs.utmContent = utmInfo.utmContent
        UserPrefs.utmName = utmInfo.utmName

        // Only source, medium and campaign go into the event; the other UTM fields are only stored
        // in prefs.
        val eventData = HashMap<String, Any?>()
        eventData["source"] = utmInfo.utmSource
        eventData["medium"] = utmInfo.utmMedium
        eventData["campaign"] = utmInfo.utmCampaign

        val utmDeepLink = PassThroughEvent("oneLink", eventData as HashMap<String, Any>)
        // Resolved from Koin's global container, so Koin must already be started.
        val pbContext = GlobalContext.get().get<Context>()
        AnalyticsManager.routeEvent(
            event = utmDeepLink,
            context = pbContext
        )
    }
}
