/*
 * Prepares app launch and decides where the splash screen goes next by posting navigation events.
 * Construction starts a fresh visit id, stores device and cipher values in preferences, subscribes
 * to push messages and ends by posting Refresh. onHandleArguments records whether the launch came
 * from a push message and whether that message's version range passes, and onVisibilityChanged
 * reads those flags to route straight into a product flow, so it relies on the arguments being
 * handled first. Otherwise, on a recreated call, one observer is attached to the remote config
 * status, and onCleared detaches it.
 */
package com.melveTix.modules.app.mvvm.vm

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.bureau.BureauDataManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jalsania.main.base.utils.DeviceInfo
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.utils.config.RemoteConfigManager
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import crypto.AesCipher
import events.UiEvent
import events.NavigationEvent
import app.flow.SplashStatusObserver
import kotlinx.coroutines.launch
import qr.BaseViewModel
import com.jalsania.main.base.Models.UserDetailModel
import ui.helpers2.UtmTracker
import app.analytics.AnalyticsEventFactory
import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import app.prefs.AppPrefs2

class SplashVM(app: Application) : BaseViewModel(app) {

    private var hasMessageId: Boolean = false
    private var isVersionSupported: Boolean = false
    private var redirectionProductType: String? = null
    private var statusObserver: SplashStatusObserver? = null

    init {

        viewModelScope.launch {
            // Always generate new visit id at every app launch
            VisitAllocator.generateVisitIdAsync("HOME", UtmInfo(), null).collect {
                // This is checked on every emission: an empty stored visit id shows a toast and
                // posts Retry, while a present one does nothing further here.
                if (VisitIdPrefs.absoluteVisitId.isNullOrEmpty()) {
                    Toast.makeText(application, "Something went wrong!", Toast.LENGTH_SHORT).show()
                    post(NavigationEvent.Retry)
                }
            }
        }

        // Set Device ID to UserPrefs
        val deviceConfig = DeviceInfo.getInstance(application)
        UserPrefs.deviceId = deviceConfig.androidId

        AppPrefs.showHealthPopup = true
        AppPrefs.showSbmLoader = true

        AesCipher.encodeBase64("ahah_pqonqd13ras")
        AesCipher.encodeBase64("iquytnbayw_ha85d")
        // Only the third and fourth encoded values are kept, written to AppPrefs2 as aes156 and
        // iv.
        val aesKey = AesCipher.encodeBase64("uaybdhsqo_dbays_")
        val initVector = AesCipher.encodeBase64("qybacyzddpqie_d_")
        AppPrefs2.instance.aes156 = aesKey
        AppPrefs2.instance.iv = initVector

        // Subscribe to Topic for Push Notification
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")

        // Upload Firebase Token
        if (!PreferenceUtils.getBoolean2(application, "IS_FCM_TOKEN_UPLOADED")) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    UserDetailModel.getInstance().setCusomerId(AppPrefs.bureauCustomerId)
                    UserDetailModel.getInstance().setMobile(AppPrefs.userMobile)
                }
            }
        }

        // Posted once setup is done, while the visit id coroutine launched above may still be
        // collecting.
        post(NavigationEvent.Refresh)
    }

    fun checkBiometricLock() {
        // There are three outcomes: no customer id posts Dismiss, biometric lock off or no way to
        // show the lock screen posts GoBack, and otherwise OpenScreenLock carries the credential
        // intent.
        if (AppPrefs.bureauCustomerId.isNullOrEmpty()) {
            // If Customer Id is empty then Redirect to SIGN IN SCREEN
            post(NavigationEvent.Dismiss)
            return
        }
        if (AppRemoteConfig.showBiometricLock) {
            val keyguardManager = application
                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            //Create an intent to open device screen lock screen to authenticate
            val intent =
                keyguardManager.createConfirmDeviceCredentialIntent("Confirm your phone screen lock pattern, PIN or password",
                    "Unlock Jalsania")
            // The intent is null when the device has no secure lock screen, and it may also have
            // no activity to handle it; both cases fall back to GoBack.
            if (intent?.resolveActivity(application.packageManager) == null) {
                post(NavigationEvent.GoBack)
                return
            }
            // Send to UI to handle
            post(NavigationEvent.OpenScreenLock(intent))

            // Track Analytics
            val params = HashMap<String, String?>()
            params["screenName"] = "signInScreenLock"
            val analyticsEvent = AnalyticsEventFactory
                .create(Product.MY_ACCOUNT.product, "screenView", params)
            AnalyticsManager.routeEvent(analyticsEvent, application)
        } else {
            post(NavigationEvent.GoBack)
        }
    }

    /**
     * Copies the bundle and lifts every key of the metaData JSON object to a top-level string
     * extra. For example, metaData {"minVersion":"500"} yields minVersion "500" and
     * hasMetaInformation "true".
     */
    fun flattenBundle(bundle: Bundle?): Bundle {
        val attributeBundle = if (bundle == null) Bundle() else Bundle(bundle)
        val metaData = attributeBundle.getString("metaData")
        if (TextUtils.isEmpty(metaData)) {
            attributeBundle.putString("hasMetaInformation", "false")
        } else {
            // Malformed metadata is treated as empty
            val stringHashMap: HashMap<String, String> = try {
                val gson = Gson()
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                gson.fromJson(metaData, type)
            } catch (e: JsonSyntaxException) {
                HashMap()
            }
            // The marker is set inside the loop, so an empty JSON object or malformed metadata
            // leaves hasMetaInformation unset rather than "false".
            for (key in stringHashMap.keys) {
                attributeBundle.putString("hasMetaInformation", "true")
                attributeBundle.putString(key, stringHashMap[key])
            }
        }
        return attributeBundle
    }

    override fun onHandleArguments(args: Bundle?) {
        // Null args yields false, so isSupported below also stays false.
        hasMessageId = args?.containsKey("google.message_id") ?: false
        redirectionProductType = args?.getString("redirectionProductType")

        var isSupported = false
        if (hasMessageId) {
            val attributeBundle = flattenBundle(args)
            val version = attributeBundle.getString("minVersion")
            val version2 = attributeBundle.getString("maxVersion")
            // For example, minVersion "500" with maxVersion "510" is supported, minVersion "503"
            // is not, and minVersion "500" with no maxVersion is supported.
            isSupported = when {
                // If min version is missing, treat as supported version
                TextUtils.isEmpty(version) -> true
                // If min version is greater than 502 then returning false
                version!!.toInt() > 502 -> false
                // If max version is missing then treat as supported
                TextUtils.isEmpty(version2) -> true
                // else it checks max version is at least 502
                else -> version2!!.toInt() >= 502
            }
        }
        isVersionSupported = isSupported
    }

    override fun onVisibilityChanged(isVisible: Boolean, isRecreated: Boolean) {
        // Clear bureau data manager's cache
        if (UtmTracker.isSent)
            BureauDataManager.clearCache()

        // Navigate to sub modules if the customer is coming from notification
        // Check if redirectionProductType is not null
        if (isVisible && hasMessageId &&
            !redirectionProductType.isNullOrEmpty() &&
            !AppPrefs.bureauCustomerId.isNullOrEmpty() &&
            isVersionSupported
        ) {
            post(NavigationEvent.OpenNavigationFlow(redirectionProductType!!))
            post(UiEvent.Reset)
            return
        }

        // observeForever is not bound to a lifecycle, so the observer is attached once, and the
        // non-null field both blocks a second attach and keeps it for removal in onCleared.
        if (isRecreated && statusObserver == null) {
            val observer = SplashStatusObserver(this)
            statusObserver = observer
            RemoteConfigManager.statusLiveData.observeForever(observer)
        }
    }

    override fun onCleared() {
        statusObserver?.let { RemoteConfigManager.statusLiveData.removeObserver(it) }
        statusObserver = null
        super.onCleared()
    }
}
