/*
 * Hosts the offers screen as a React-backed activity. It slides in on create and slides out on
 * pause. On request it hands the React side one Bundle of start-up props. The props mix fixed
 * strings, remote-config flags, stored bureau data, user details read through the view model's
 * app, and a visit id looked up for the home journey. Every value is read when
 * getReactInitialProps runs, so pref changes made after that call are not in the bundle.
 */
package com.melveTix.modules.rn.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import security.ApiShieldConfig
import com.google.gson.Gson
import com.jalsania.main.base.utils.AppInfoProvider
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.base.activity.PbReactBaseActivity
import com.pb.core.models.AppJourneys
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import app.session.prefs.UserPrefs
import viewmodels3.UserTypeViewModel

class AppOffersActivity : PbBaseActivity<UserTypeViewModel, ViewBinding>(viewModelClass = UserTypeViewModel::class
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and sets the enter animation pair for the transition that
        // opens this screen.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_in_left);
    }

    override fun onPause() {
        // Set before super.onPause so the exit animation pair is in place as the screen leaves.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_right);
        super.onPause()
    }

    /**
     * Builds a fresh Bundle on every call, and the key strings are passed through as written, so
     * renaming one changes the props delivered.
     */
    override fun getReactInitialProps(): Bundle  = Bundle().apply {
        putString("COMPONENT_TYPE", "offers")
        putString("appVersion", AppInfoProvider.getAppVersion(getViewModel().app))
        // Wall-clock milliseconds as text; for example, 1234 becomes "1234".
        putString("timeToBundle", System.currentTimeMillis().toString())
        // Gson turns a null profile into the text "null" rather than leaving the key out.
        putString("customerProfile", Gson().toJson(AppPrefs.bureauCustomerProfile))
        putString(
            "env",
            "release"
        )
        putString("reactDynamicFlags", AppRemoteConfig.reactDynamicFlags)
        putBoolean("enableApiShield",ApiShieldConfig.isEnabled())
        putString("utm_source", "app_android")
        putString("utm_medium", "app_android")
        putString("utm_campaign", "app_android")
        putString("appAccessToken", AppPrefs.bureauAuthCode)

        putString("email", UserPrefs.getEmail(getViewModel().app))
        putString("customer_name",UserPrefs.getCustomerName(getViewModel().app))
        putString("dob", UserPrefs.getDob(getViewModel().app))
        putString("mobile_number", UserPrefs.getMobileNumber(getViewModel().app))

        putString("customerId", UserPrefs.getCustomerId(getViewModel().app, "bureau_customer_id"))
        putString("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        putString("visitorId",AppPrefs.visitorIdBureau)
        // Read from UserTypeViewModel, the only prop that needs this view model type rather than
        // just its app.
        putString("userType", getViewModel().userType)
    }


    companion object {}
    override fun getReactUsage(): PbReactBaseActivity.ReactUsage = PbReactBaseActivity.ReactUsage.HANDLE_REACT_ACTIVITY

    override fun createBinding(): ViewBinding?=null

}
