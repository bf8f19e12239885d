/*
 * A singleton that receives activity lifecycle callbacks and logs every transition. It registers a
 * local broadcast receiver when a MainActivity is created and unregisters it when one is
 * destroyed. On each resume it may refresh an access token in the background. The Koin container
 * is captured when the object is initialised. The lazy context is forced straight away by the
 * broadcastManager initializer, so Koin must already bind a Context before this object is first
 * touched.
 */
package com.jalsania

import org.koin.core.component.KoinComponent
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import com.pb.core.utils.Logger
import com.pb.util.prefs.AppPrefs
import com.melveTix.utils.sso.SsoTokenGenerator
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity
import com.jalsania.util.PaisatrackerActivityIntentBroadcastReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.text.TextUtils
import app.sso2.SsoPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime

object PbActivityLifecycleListener :  Application.ActivityLifecycleCallbacks,KoinComponent {
    // The Koin container (lookups resolve in its root scope), captured once when the object is created
    private val scope = getKoin()


     val appContext = lazy { scope.get<Context>() }
    private val broadcastManager =
        LocalBroadcastManager.getInstance(appContext.value.applicationContext)
    private val activityReceiver = PaisatrackerActivityIntentBroadcastReceiver()
    override fun onActivityPaused(activity: Activity) {
        Logger.logTreeBroadcaster.debug("Tracking Act Paused: %s", activity.localClassName)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.logTreeBroadcaster.debug("Tracking Act Started: %s", activity.localClassName)

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.logTreeBroadcaster.debug("Tracking Act Destroyed: %s", activity.localClassName)
        if (activity is MainActivity) {
            broadcastManager.unregisterReceiver(activityReceiver)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.logTreeBroadcaster.debug("Track Act SaveInstState: %s", activity.localClassName)

    }

    override fun onActivityStopped(activity: Activity) {
        Logger.logTreeBroadcaster.debug("Tracking Act Stopped: %s", activity.localClassName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.logTreeBroadcaster.debug("Tracking Act Created: %s", activity.localClassName)
        // The same receiver instance is reused for every MainActivity and listens only for the
        // "broadcast_launch_activity" action. Registration is paired with the unregister call in
        // onActivityDestroyed.
        if (activity is MainActivity) {
            val filter = IntentFilter()
            filter.addAction("broadcast_launch_activity")
            broadcastManager.registerReceiver(activityReceiver, filter)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.logTreeBroadcaster.debug("Tracking Act Resumed: %s", activity.localClassName)
        // GlobalScope keeps the check running off the main thread, and it is not cancelled if the
        // activity goes away.
        GlobalScope.launch(Dispatchers.Default) {
            if (!TextUtils.isEmpty(SsoPrefs.glssToken)) {
                // The token is refreshed when no expiry string is stored or when expiry falls
                // within the next minute. For example, with expiry at 10:00:30 and now at
                // 09:59:45, now plus one minute is 10:00:45, which is after expiry, so a refresh
                // runs.
                if (TextUtils.isEmpty(AppPrefs.bureauAuthCodeExpiryTimeStr) || LocalDateTime.now()
                        .plusMinutes(1).isAfter(AppPrefs.bureauAuthCodeExpiryTime)) {
                    SsoTokenGenerator.getAccessToken(false)
            }
        }
    }
    }
}
