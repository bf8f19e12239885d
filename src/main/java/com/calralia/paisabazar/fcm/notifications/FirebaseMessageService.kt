package com.calralia.paisabazar.fcm.notifications

import android.content.Context
import firestore.support.FirestoreSupport
import bf.ResultCallback
import bf.TaskExecutors
import com.appsflyer.AppsFlyerLib
import com.appsflyer.internal.h_2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalsania.main.base.utils.DeviceInfo2
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.Logger2
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.login.model.DeviceInfoModel
import app.analytics.AnalyticsParams
import database.FirestoreTaskAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.session.prefs.UserPrefs
import app.database.dao.HashUtils.md5
import app.callbacks.AnalyticsContext
import app.callbacks.MultiCallback
import tp.ApiShieldConfig
import uc.AdIdClient
import app.tasks.MultiCallbackAdapter
import app.analytics.AnalyticsEventFactory
import app.session.prefs.ConfigPrefs

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger2.log("From: ${remoteMessage.from}")

        // A config-state push only flags the remote config as stale and returns, so it is never
        // routed as a notification and never reaches the log-enabling check below.
        if (remoteMessage.data.containsKey("CONFIG_STATE")) {
            ConfigPrefs.remoteConfigStale = true
            return
        } else if (!remoteMessage.data.containsKey("af-uinstall-tracking")) {
            try {
                // Routing needs a non-empty data payload and a non-null, non-empty bureau customer
                // id.
                if (remoteMessage.data.isNotEmpty() &&
                    !AppPrefs.getBureauCustomerId2().isNullOrEmpty()) {
                    FcmNotificationRouter(this, remoteMessage.data).route()
                }
            } catch (t: Throwable) {
                Logger2.logError("Error parsing FCM message", t)
            }
        }

        /* Below code is executed to enable logs in FirestoreSdk*/
        if (ApiShieldConfig.isEnabled() && remoteMessage.data.containsKey("enableLogs") &&
            remoteMessage.data["enableLogs"] == "true") {

            val firestore = FirebaseFirestore.c()
            firestore.b()
            firestore.i.b()
            firestore.i.d.a(h_2(firestore.i, 5))

            val firestore1 = FirebaseFirestore.c()
            firestore1.b()
            firestore1.i.b()
            val taskSource = ResultCallback<Void>()
            firestore1.i.d.a(FirestoreTaskAction(firestore1.i, taskSource, 4))
            val task = taskSource.task
            task.addExecutorListener(TaskExecutors.DEFAULT_EXECUTOR, AnalyticsContext.LISTENER)
            task.addListener(MultiCallback.INSTANCE_9)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        FirebaseMessaging.c()
            .k
            .s(MultiCallbackAdapter("PUSH_RC", 3))

        Logger2.log("onNewToken token received")

        //Uploading FCM token to AppsFlyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        // The token is sent to the server before it is persisted, so a registration failure does
        // not stop the save below.
        sendRegistrationToServer(this, token)

        //persist the token in preference
        UserPrefs.putString(applicationContext, "fcm_token", token)
    }

    companion object {
        fun sendRegistrationToServer(context: Context, token: String) {
            val prefs = AppPrefs
            if (!prefs.getBureauCustomerId2().equals("", true)) {
                val deviceInfo = DeviceInfo2.getInstance(context)
                val deviceInfoModel = DeviceInfoModel()
                deviceInfoModel.customerId = prefs.getBureauCustomerId2()
                deviceInfoModel.deviceId = deviceInfo.androidId
                deviceInfoModel.fcmToken = token
                deviceInfoModel.make = deviceInfo.manufacturer
                deviceInfoModel.model = deviceInfo.model
                deviceInfoModel.os = "Android"
                deviceInfoModel.versionCode = deviceInfo.userAgent
                deviceInfoModel.versionName = deviceInfo.appVersion
                deviceInfoModel.fcmTokenMd5 = token

                // The upload runs on the IO dispatcher, so this function returns before the ad-id
                // lookup, analytics event or save has finished.
                CoroutineScope(Dispatchers.IO).launch {
                    //Fetch Add Id
                    val addInfoDeffered = async {
                        // A failed advertising-id lookup yields null instead of cancelling the
                        // upload, so device info is still saved without an advertiser id.
                        try {
                            val advertisingIdInfo = AdIdClient.getAdIdInfo(context)
                            advertisingIdInfo.id
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger2.logTagged("GetAdId",
                                "Exception while fetching Advertising ID",
                                e)
                            null
                        }
                    }

                    val gpsAdId = addInfoDeffered.await()
                    deviceInfoModel.mobileAdvertiserId = gpsAdId

                    //Send GPS Ad Id as an analytics event
                    val eventProperties = FirestoreSupport.mapOfPairs("category",
                        "GoogleAddId",
                        "action",
                        "FetchingAddIdEvent")
                    // A missing ad id is reported as "NA" so the event label is never null.
                    eventProperties["label"] = gpsAdId ?: "NA"
                    eventProperties["screenName"] = "homePage"
                    eventProperties["previousScreen"] = AnalyticsParams.ownerId

                    val event = AnalyticsEventFactory.createEvent(Product.GENERAL.product,
                        "productImp",
                        eventProperties)

                    AnalyticsManager.routeEvent(event, context)

                    // The key sent with the device info is the MD5 of the raw token.
                    val apiKey = md5(token)
                    MyAccountRepository.saveDeviceInfo(apiKey, deviceInfoModel)
                }

                // The timestamp is recorded when the upload is started, not when the save
                // completes, so it is set even if the save later fails.
                prefs.timestampDeviceDetailsUploaded = System.currentTimeMillis()
            }
        }
    }
}
