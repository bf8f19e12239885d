/*
 * Hosts the React Native screens for the card SDK flows and turns SDK callbacks into JS device
 * events. In onCreate, each SDK host or bridge object gets the shared baseListener for progress,
 * error and session events, plus a flow-specific callback that holds this activity. All events go
 * through eventEmitter, which is read from the current React context in onCreate and read again on
 * code-push intents. Between onResume and onPause the activity sits in PbSmsManager's listener
 * list. It also relays clipboard changes, records touch times and forwards one pending permission
 * result to React.
 */
package com.jalsania.rentaria.ui

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.WindowManager
import security.ApiShieldConfig
import autologout.AutoLogoutManager
import autologout.AutoLogoutSessionListener
import app.callback2.ActionCallback
import app.dalrorex.DalroRexViewModel
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.google.gson.Gson
import com.jalsania.main.base.utils.AppInfoProvider
import com.jalsania.rentaria.R
import com.jalsania.rentaria.di.RentaRiaDi
import com.jalsania.rentaria.repos.RblSdkRepo
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.base.activity.PbReactBaseActivity
import com.pb.core.models.AppJourneys
import com.pb.core.utils.reactInstanceManager
import com.google.android.play.core.splitcompat.SplitCompat
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.smsManager.PbSmsManager
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.reactNative.rnmodules.RentaRiaModule
import com.melveren.helper.common.BaseMVPView
import com.melveren.utils.MyCardApplication
import com.melveren.utils.constants.IConstants
import app.rbl.CardControlCallback
import app.rbl.CardPinCallback
import app.rbl.CreditLineCallback
import app.rbl.DashboardCallback
import app.rbl.DeviceLimitCallback
import app.rbl.LoginCallback
import app.rbl.MPinCallback
import app.rbl.MPinChangeCallback
import app.rbl.RblEventForwarder
import app.rbl.SdkInitCallback
import app.rbl.SessionCallback
import app.rbl.SmsBindingCallback
import app.telladex.CardControlBridge
import app.telladex.ChangeCardPinBridge
import app.telladex.ChangeMPinBridge
import app.telladex.CreateMpinHost
import app.telladex.CreditLineBridge
import app.telladex.DashboardBridge
import app.telladex.DeviceBindingCheckBridge
import app.telladex.LoginBridge
import app.telladex.LogoutHost
import app.telladex.MyCardRegistrationHost
import app.telladex.StatementHost
import app.session.prefs.UserPrefs
import ui.helpers2.UtmTracker
import java.io.File
import java.lang.ref.WeakReference

class RentaRiaActivity : PbBaseActivity<DalroRexViewModel, androidx.viewbinding.ViewBinding>(DalroRexViewModel::class), org.koin.core.component.KoinComponent,
    ActionCallback,
    PermissionAwareActivity, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Runs at construction, before onCreate. Reading rblModulesLoader triggers module
     * loading before the Application is looked up from the root scope and handed to
     * MyCardApplication.
     */
    init {
        RentaRiaDi.rblModulesLoader
        val rootScope = org.koin.core.context.GlobalContext.get()
        // The lazy value is read on the next line, so Koin's global context must already provide
        // an Application when this activity is constructed, or construction throws.
        val injectedApplication: Application by lazy { rootScope.get<Application>() }
        MyCardApplication.getInstance().onCreate(injectedApplication)
    }

    /**
     * Set in onCreate and unregistered in onDestroy, so clipboard events only arrive while the
     * activity exists.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * Stays null until a React context exists. Every emit goes through ?., so events sent while it
     * is null are silently lost.
     */
    var eventEmitter: RCTDeviceEventEmitter? = null

    /**
     * Guards against overlapping extension requests.
     */
    var sessionExtended: Boolean = false
    /**
     * Holds only the latest requester. A second request made before results arrive replaces the
     * first, and the first never hears back.
     */
    private var permissionListener: PermissionListener? = null


    fun registerSessionListener() {
        // The object returned by registerListener receives the session callback. Of its three
        // methods, only onExtendRequested does anything.
        AutoLogoutManager.getInstance().registerListener(this)
            .sessionCallback = object : AutoLogoutSessionListener {
                override fun onSessionStarted() {

                }

                override fun onExtendRequested() {
                    // One extension at a time: sessionExtended stays set until SessionCallback's
                    // onSessionExtendSuccess clears it.
                    if (sessionExtended.not()) {
                        sessionExtended = true
                        LogoutHost.presenter.extendSession()
                    }
                }

                override fun onSessionEnded() {

                }

            }
    }

    /**
     * One instance is shared as the delegate of every SDK host wired in onCreate. Each method maps
     * to one fixed JS event name, and null messages are coerced so the payload is never null.
     */
    private val baseListener = object : BaseMVPView {

        // A weak reference lets the activity be garbage-collected even while SDK objects still
        // hold this listener.
        override fun getViewContext(): WeakReference<Context> = WeakReference(this@RentaRiaActivity)

        override fun showProgress() {
            emitToJs("rblShowProgress", "")
        }

        override fun hideProgress() {
            emitToJs("rblHideProgress", "")
        }

        override fun genericError(errorCode: IConstants.GenericError) {
            // Sends the enum constant's name, not its ordinal.
            emitToJs("rblGenericError", errorCode.name)
        }

        override fun onSSLPinningFailed() {
            emitToJs("rblOnSSLPinningFailed", "")
        }

        override fun onSessionExpired(reason: String?) {
            emitToJs("rblOnSessionExpired", reason ?: "")
        }

        override fun isRooted() {
            emitToJs("rblIsRooted", "")
        }

        override fun showError(error: String?) {
            emitToJs("rblShowError", error ?: "")
        }
    }


    /**
     * Builds the props the React root reads at startup. App-level values come from AppPrefs,
     * AppRemoteConfig and ApiShieldConfig, and user fields come from UserPrefs through the view
     * model's Application.
     */
    override fun getReactInitialProps(): Bundle {
        val initialProps = Bundle()
        initialProps.apply {

            putString("COMPONENT_TYPE", "native_rbl_key")
            putString("appVersion", AppInfoProvider.getAppVersion(getViewModel().app))
            // The current epoch time in milliseconds, sent as a string.
            putString(
                "timeToBundle",
                "${System.currentTimeMillis()}"
            )

            // If the profile is null, Gson writes the text "null" rather than omitting the key.
            putString(
                "customerProfile", Gson().toJson(AppPrefs.bureauCustomerProfile)
            )
            putString("env", "release")
            putString("reactDynamicFlags", AppRemoteConfig.reactDynamicFlags)
            putString("isDuetPlusCustomer", UtmTracker.isPaused.toString())
            putBoolean(
                "enableApiShield",
                ApiShieldConfig.isApiShieldEnabled()
            )

            // rbl sdk
            putString("email", UserPrefs.getEmail(getViewModel().app))
            putString("customer_name", UserPrefs.getCustomerName(getViewModel().app))
            putString("dob", UserPrefs.getDob(getViewModel().app))
            putString("mobile_number", UserPrefs.getMobileNumber(getViewModel().app))
            putString(
                "customerId", UserPrefs.getString(
                    getViewModel().app, "bureau_customer_id"
                )
            )
            // Looks up the visit id for the HOME journey, not for a card-specific one.
            putString(
                "visitId",
                VisitAllocator.findVisitId(AppJourneys.HOME.journey)
            )
            putString("visitorId", AppPrefs.visitorIdBureau)
            putBoolean("isAppSecBuild", "release" == "staging")
        }
        return initialProps
    }

    override fun getReactUsage(): PbReactBaseActivity.ReactUsage = PbReactBaseActivity.ReactUsage.HANDLE_REACT_ACTIVITY

    /**
     * There is no view binding because the React root supplies the content.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left)
        // FLAG_SECURE blocks screenshots and display on non-secure screens until onDestroy clears
        // it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        getViewModel().view = baseListener
        // This is read only once here. If the React context is not ready yet, the value stays null
        // until a code-push intent reaches onNewIntent.
        eventEmitter = reactInstanceManager.currentReactContext?.getJSModule(RCTDeviceEventEmitter::class.java)

        // SDK Init Flow
        RblSdkRepo.delegate = baseListener
        // This is the only callback built without a reference to the activity.
        RblSdkRepo.sdkInitListener = SdkInitCallback()

        // Device Limit Flow
        MyCardRegistrationHost.delegate = baseListener
        MyCardRegistrationHost.listener = DeviceLimitCallback(this)

        // MPIN Flow
        CreateMpinHost.delegate = baseListener
        CreateMpinHost.listener = MPinCallback(this)

        // Login flow
        LoginBridge.delegate = baseListener
        LoginBridge.listener = LoginCallback(this)

        // Bind device
        DeviceBindingCheckBridge.delegate = baseListener
        DeviceBindingCheckBridge.listener = SmsBindingCallback(this)

        // Dashboard
        DashboardBridge.delegate = baseListener
        DashboardBridge.listener = DashboardCallback(this)

        // Card control
        CardControlBridge.delegate = baseListener
        CardControlBridge.listener = CardControlCallback(this)

        // Card pin
        ChangeCardPinBridge.delegate = baseListener
        ChangeCardPinBridge.listener = CardPinCallback(this)

        // Statement
        StatementHost.delegate = baseListener
        // The statement flow forwards its events through RblEventForwarder rather than a
        // flow-specific callback.
        StatementHost.listener = RblEventForwarder(this)

        // Session
        LogoutHost.delegate = baseListener
        LogoutHost.listener = SessionCallback(this)

        // Change Mpin
        ChangeMPinBridge.delegate = baseListener
        ChangeMPinBridge.listener = MPinChangeCallback(this)

        // Credit Line
        CreditLineBridge.delegate = baseListener
        CreditLineBridge.listener = CreditLineCallback(this)

        // Clipboard
        clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager?.addPrimaryClipChangedListener(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs after super so that split-install code and resources become visible to this
        // activity.
        SplitCompat.installActivity(this)
    }

    override fun onNewIntent(intent: Intent?) {
        // A code-push restart can replace the React context, so the emitter is fetched again.
        // Other intents keep the existing emitter.
        if (intent != null && intent.getBooleanExtra("isCodePushUpdate", false)) {
            eventEmitter =
                reactInstanceManager.currentReactContext?.getJSModule(RCTDeviceEventEmitter::class.java)
        }
        super.onNewIntent(intent)
    }

    /**
     * Does nothing while eventEmitter is null.
     */
    fun emitToJs(event: String, msg: Any) {
        eventEmitter?.emit(event, msg)
    }

    override fun onPause() {
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right)
        // Stop receiving SMS callbacks
        val listeners = PbSmsManager.listeners
        // The contains check keeps this activity out of the list after pause, and the add in
        // onResume never duplicates it.
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Start receiving SMS callbacks
        val listeners = PbSmsManager.listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    /**
     * The three ActionCallback methods map to fixed JS events: confirm hides progress, retry shows
     * it, and dismiss reports the SMS as delivered.
     */
    override fun onConfirm() {
        eventEmitter?.emit("rblHideProgress", "")
    }

    override fun onRetry() {
        eventEmitter?.emit("rblShowProgress", "")
    }

    override fun onDismiss() {
        eventEmitter?.emit("rblOnSmsDelivered", "")
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Written to AppPrefs on every user interaction, so it always holds the time of the most
        // recent touch.
        AppPrefs.rblLastTouchTimeStamp = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Removing the listener here pairs with the add in onCreate.
        clipboardManager?.removePrimaryClipChangedListener(this)
    }

    override fun onPrimaryClipChanged() {
        // The getText result can be null, and null.toString() then sends the text "null" to JS.
        eventEmitter?.emit("clipboardChangeListener", clipboardManager?.text.toString())
    }

    override fun requestPermissions(
        permission: Array<String>?, requestCode: Int, listener: PermissionListener?
    ) {
        permissionListener = listener
        // The !! throws a NullPointerException if React passes a null array. The listener has
        // already been stored by then.
        requestPermissions(permission!!, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any request code reach the stored listener exactly once. It is cleared
        // afterwards, so later results reach no listener.
        permissionListener?.let {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            permissionListener = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the send-SMS request the result code is not checked. JS gets show-progress and then
        // SMS-delivered even if the user cancelled.
        if (requestCode == RentaRiaModule.REQUEST_CODE_SEND_SMS) {
            eventEmitter?.emit("rblShowProgress", "")
            eventEmitter?.emit("rblOnSmsDelivered", "")
        }
    }

}
