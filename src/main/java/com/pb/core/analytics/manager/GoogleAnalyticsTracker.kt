package com.pb.core.analytics.manager

import android.content.Context
import android.os.Bundle
import app.analytics.event.BaseAnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The GA tracker AnalyticsManager hands each routed event to: logs the event under its name with
 * its built params (and screen name) to Firebase Analytics.
 */
object GoogleAnalyticsTracker {

    fun initialize(event: BaseAnalyticsEvent, context: Context) {
        val bundle = Bundle()
        event.buildParams()?.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        event.screenName?.let { bundle.putString("screenName", it) }
        FirebaseAnalytics.getInstance(context).logEvent(event.eventName, bundle)
    }
}
