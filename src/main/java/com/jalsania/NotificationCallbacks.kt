/*
 * Logs an analytics click when an activity is opened by an intent carrying the
 * "hasMetaInformation" extra. It then copies the UTM extras into a UtmInfo and passes it to
 * UtmTracker. If that UtmInfo holds more than default data, it is also handed to VisitAllocator on
 * an IO coroutine. The lastLabel field is shared by every activity and stops the same label from
 * being reported twice in a row. All other lifecycle callbacks do nothing.
 */
package com.jalsania

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.ifNotEmpty
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.helpers2.UtmTracker

object NotificationCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Holds only the previous label, so the sequence A, A, B, A reports three events.
     */
    private var lastLabel: String? = null
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val intent = activity.intent
        // Intents without this extra also skip the UTM tracking below.
        if (!intent.hasExtra("hasMetaInformation")) return

        var label = intent.getStringExtra("label")
        // A null or empty label becomes "noLabel", so unlabelled clicks are also deduplicated
        // against each other.
        if (label.isNullOrEmpty()) label = "noLabel"

        val params = hashMapOf(
            "category" to "notification",
            "action" to "clicked",
            "label" to label)

        val event: AnalyticsEvent = AnalyticsEventFactory.createEvent(Product.NOTIFICATION.product, "buttonClick",
            params)

        // Report the click only once per distinct label
        if(lastLabel == null) {
            AnalyticsManager.routeEvent(event, activity)
            lastLabel = label
        } else if (lastLabel != label) {
            AnalyticsManager.routeEvent(event, activity)
            lastLabel = label
        }

        // Each field is set only when its extra is non-empty; otherwise the UtmInfo default stays.
        val utmInfo = UtmInfo()
        intent.getStringExtra("utm_title").ifNotEmpty {
            utmInfo.utmTitle = it
        }

        intent.getStringExtra("utm_source").ifNotEmpty {
            utmInfo.utmSource = it
        }
        intent.getStringExtra("utm_medium").ifNotEmpty {
            utmInfo.utmMedium = it
        }

        intent.getStringExtra("utm_term").ifNotEmpty {
            utmInfo.utmTerm = it
        }
        intent.getStringExtra("utm_content").ifNotEmpty {
            utmInfo.utmContent = it
        }
        intent.getStringExtra("utm_name").ifNotEmpty {
            utmInfo.utmName = it
        }

        // "utm_campaign" wins, and "campaign" is read only when it is null or empty.
        if(intent.getStringExtra("utm_campaign").isNullOrEmpty()) {
            intent.getStringExtra("campaign").ifNotEmpty {
                utmInfo.utmCampaign = it
            }
        } else {
            utmInfo.utmCampaign = intent.getStringExtra("utm_campaign") ?: "app_android"
        }
        // Runs for every marked intent, even one that yields only default data.
        UtmTracker.collectUtm(utmInfo)
        if (!utmInfo.hasDefaultData())
            // The new scope is not tied to the activity, and the visit id is generated before
            // trackUtmInfo runs.
            CoroutineScope(Dispatchers.IO).launch {
                VisitAllocator.generateVisitIdSync(utmInfo)
                VisitAllocator.trackUtmInfo(utmInfo)
            }
    }

    /**
     * These callbacks exist only to satisfy the interface.
     */
    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
