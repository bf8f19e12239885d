/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages and token refreshes. An incoming
 * message either marks remote config as stale and stops, or is handed to FcmNotificationRouter
 * when it has data and a bureau customer id is stored. A message carrying the af-uinstall-tracking
 * key skips routing. On a new token, the service subscribes to a topic, passes the token to
 * AppsFlyer and uploads device details through sendRegistrationToServer, then stores the token in
 * UserPrefs. sendRegistrationToServer fills a DeviceInfoModel synchronously, then on an IO
 * coroutine adds the advertising id, sends an analytics event and saves the model.
 */
package com.calralia.paisabazar.fcm.notifications

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalsania.main.base.utils.DeviceInfo
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.Logger
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.login.model.DeviceInfoModel
import app.analytics.AnalyticsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.session.prefs.UserPrefs
import app.database.dao.HashUtils.md5
import security.ApiShieldConfig
import app.analytics.AnalyticsEventFactory

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logTreeBroadcaster.debug("From: ${remoteMessage.from}")

        // The early return means a config-state message is never routed and never reaches the
        // Firestore logging check below.
        if (remoteMessage.data.containsKey("CONFIG_STATE")) {
            UserPrefs.remoteConfigStale = true
            return
        } else if (!remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // Any Throwable from routing is only logged, so a malformed payload cannot crash the
            // service.
            try {
                if (remoteMessage.data.isNotEmpty() &&
                    !AppPrefs.bureauCustomerId.isNullOrEmpty()) {
                    FcmNotificationRouter(this, remoteMessage.data).route()
                }
            } catch (t: Throwable) {
                Logger.logTreeBroadcaster.error(t, "Error parsing FCM message")
            }
        }

        /* Below code is executed to enable logs in FirestoreSdk*/
        if (ApiShieldConfig.isApiShieldEnabled() && remoteMessage.data.containsKey("enableLogs") &&
            remoteMessage.data["enableLogs"] == "true") {
            FirebaseFirestore.setLoggingEnabled(true)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The subscription is repeated on every token refresh.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")

        Logger.logTreeBroadcaster.debug("onNewToken token received")

        //Uploading FCM token to AppsFlyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        // The fresh token is passed in directly, so the upload does not depend on the preference
        // written below.
        sendRegistrationToServer(this, token)

        //persist the token in preference
        UserPrefs.putString(applicationContext, "fcm_token", token)
    }

    companion object {
        fun sendRegistrationToServer(context: Context, token: String) {
            val prefs = AppPrefs
            // Registration is skipped when the stored bureau customer id is empty.
            if (!prefs.bureauCustomerId.equals("", true)) {
                val deviceInfo = DeviceInfo.getInstance(context)
                val deviceInfoModel = DeviceInfoModel()
                deviceInfoModel.customerId = prefs.bureauCustomerId
                deviceInfoModel.deviceId = deviceInfo.androidId
                deviceInfoModel.fcmToken = token
                deviceInfoModel.make = deviceInfo.manufacturer
                deviceInfoModel.model = deviceInfo.model
                deviceInfoModel.os = "Android"
                deviceInfoModel.versionCode = deviceInfo.userAgent
                deviceInfoModel.versionName = deviceInfo.appVersion
                // The same md5 of the token is reused as the apiKey for saveDeviceInfo.
                deviceInfoModel.fcmTokenMd5 = md5(token)

                // The method returns before this coroutine finishes, so callers cannot tell
                // whether the upload succeeded.
                CoroutineScope(Dispatchers.IO).launch {
                    //Fetch Add Id
                    val addInfoDeffered = async {
                        try {
                            // getAdvertisingIdInfo blocks, which is why this runs on the IO
                            // dispatcher; any exception yields a null id instead of stopping the
                            // upload.
                            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                            advertisingIdInfo.id
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.logTreeBroadcaster.error(e, "GetAdId: Exception while fetching Advertising ID")
                            null
                        }
                    }

                    val gpsAdId = addInfoDeffered.await()
                    deviceInfoModel.mobileAdvertiserId = gpsAdId

                    //Send GPS Ad Id as an analytics event
                    val eventProperties = hashMapOf<String, Any?>("category" to "GoogleAddId",
                        "action" to "FetchingAddIdEvent")
                    // A missing ad id is reported as "NA", while the model keeps null.
                    eventProperties["label"] = gpsAdId ?: "NA"
                    eventProperties["screenName"] = "homePage"
                    eventProperties["previousScreen"] = AnalyticsParams.ownerId

                    val event = AnalyticsEventFactory.createEvent(Product.GENERAL.product,
                        "productImp",
                        eventProperties)

                    AnalyticsManager.routeEvent(event, context)

                    val apiKey = md5(token)
                    MyAccountRepository.saveDeviceInfo(apiKey, deviceInfoModel)
                }

                // The timestamp is set as soon as the coroutine is launched, before the save runs
                // or even if it later fails.
                prefs.timestampDeviceDetailsUploaded = System.currentTimeMillis()
            }
        }
    }
}
