/*
 * Shows the Play in-app review prompt through a local broadcast. A screen registers the receiver
 * while it is resumed and calls sendAppRatingPopupOpenBroadcast. When the one-shot preference flag
 * is set, that call sends the rate-us action two seconds later. onReceive then checks remote
 * config, logs a ratingWidget view event with the stored screen and label, and starts the review
 * flow for the activity.
 */
package com.melveTix.modules.base.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory

class RatingBroadcastReceiver(private val activity: Activity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Acts only on the rate-us action (as pb.base.BaseActivity's receiver does).
        if (RBROADCAST_ACTION == intent?.action) {
            // Only an explicit false in remote config stops the prompt.
            if (AppRemoteConfig.showRatingWidget == false) return
            val prevScreen = AppPrefs.ratingWidgetScreen
            val label = AppPrefs.ratingWidgetScreenLabel
            AnalyticsManager.routeEvent(
                AnalyticsEventFactory.create(
                    Product.CENTRAL.product,
                    "virtualScreenView",
                    hashMapOf(
                        "screenName" to prevScreen,
                        "action" to "viewed",
                        "label" to label,
                        "category" to "ratingWidget"
                    )
                ),
                activity
            )
            // A null context leaves manager null, so no review is requested.
            val manager = context?.let { ReviewManagerFactory.create(it) }
            val request = manager?.requestReviewFlow()
            // The review flow launches only when the request task succeeds; a failed request ends
            // silently.
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager?.launchReviewFlow(activity, task.result)
                }
            }
        }
    }

    fun unregister() {
        val broadcastManager = LocalBroadcastManager.getInstance(activity)
        broadcastManager.unregisterReceiver(this)
    }

    /**
     * LocalBroadcastManager keeps delivery inside this app's process.
     */
    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(RBROADCAST_ACTION)
        val broadcastManager = LocalBroadcastManager.getInstance(activity)
        broadcastManager.registerReceiver(this, intentFilter)
    }

    companion object : KoinComponent {
        private const val RBROADCAST_ACTION = "ACTION_RATE_US_BROADCAST"
        private const val DELAY_MILLIS: Long = 2000

        fun sendAppRatingPopupOpenBroadcast() {
            if (AppPrefs.showRatingWidgetOnFinish) {
                // The Context comes from Koin, so sending the broadcast does not depend on a live
                // activity.
                val context: Context by inject()
                // Handler() binds to the calling thread's Looper, so the call must come from a
                // Looper thread such as main, as onResume's does.
                val handler = Handler()
                handler.postDelayed({
                    // One-shot, as pb.base.BaseActivity's: the flag is cleared when the broadcast goes out.
                    AppPrefs.showRatingWidgetOnFinish = false
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(RBROADCAST_ACTION))
                }, DELAY_MILLIS)
            }
        }
    }
}
