/*
 * Sends an ObviDex capture event from a coroutine in the activity's lifecycleScope, so the launch
 * is cancelled once the activity is destroyed.
 */
package com.pb.module.obvidex

import androidx.activity.ComponentActivity
import com.pb.module.obvidex.network.ObviDexRepository
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

object ObvidexNotificationsEventManager {
    @JvmStatic
    fun sendEvent(activity: ComponentActivity, eventName: String) {
        // Passing an empty map instead of null makes sure the label and metaData are still sent.
        ObvidexNotificationsEventManager.sendEvent(activity, eventName, HashMap())
    }

    fun sendEvent(activity: ComponentActivity, eventName: String, metaData: HashMap<String, String>?) {
        activity.lifecycleScope.launch {
            activity.application?.let { app ->

                val eventData = HashMap<String, Any>()
                eventData["productId"] = 19

                // A null map sends no metaData at all; otherwise the caller's map is changed in
                // place to hold the label.
                metaData?.let {
                    it["label"] = eventName
                    eventData["metaData"] = it
                }

                ObviDexRepository.sendObvidexEventCapture(eventName, eventData)
            }
        }
    }
}
