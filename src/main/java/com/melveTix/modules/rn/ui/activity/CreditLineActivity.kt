/*
 * Hosts the credit line journey as a React-backed activity and names the flow to open through
 * COMPONENT_TYPE "idfc_journey". It shares the slide animations and the core prop set used by the
 * other screens in this package, but adds no screen-specific fields. Its DefaultViewModel only
 * supplies the app used to read user prefs.
 */
package com.melveTix.modules.rn.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.jalsania.main.base.utils.AppInfoProvider
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.base.activity.PbReactBaseActivity
import com.pb.core.models.AppJourneys
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import app.session.prefs.UserPrefs
import viewmodels3.DefaultViewModel

class CreditLineActivity : PbBaseActivity<DefaultViewModel, ViewBinding>(viewModelClass = DefaultViewModel::class
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_left, R.anim.slide_in_left);
    }

    override fun onPause() {
        // The exit animation pair is set before super.onPause, in the same order as the other
        // screens.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_right);
        super.onPause()
    }

    override fun getReactInitialProps(): Bundle = Bundle().apply {
        putString("COMPONENT_TYPE", "idfc_journey")
        putString("appVersion", AppInfoProvider.getAppVersion(getViewModel().app))
        putString("timeToBundle", System.currentTimeMillis().toString())
        putString("customerProfile", Gson().toJson(AppPrefs.bureauCustomerProfile))
        putString(
            "env",
            "release"
        )
        putString("reactDynamicFlags", AppRemoteConfig.reactDynamicFlags)

        putString("appAccessToken", AppPrefs.bureauAuthCode)

        putString("email", UserPrefs.getEmail(getViewModel().app))
        putString("customer_name",UserPrefs.getCustomerName(getViewModel().app))
        putString("dob", UserPrefs.getDob(getViewModel().app))
        putString("mobile_number", UserPrefs.getMobileNumber(getViewModel().app))

        // Looks up the id under the "bureau_customer_id" key, the same key the other screens use.
        putString(
            "customerId",
            UserPrefs.getCustomerId(getViewModel().app, "bureau_customer_id")
        )
        // The visit id comes from the home journey, not from a credit-line journey.
        putString("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        putString("visitorId",AppPrefs.visitorIdBureau)

    }


    override fun getReactUsage(): PbReactBaseActivity.ReactUsage = PbReactBaseActivity.ReactUsage.HANDLE_REACT_ACTIVITY

    /**
     * Returns null, so no view binding is built for this screen.
     */
    override fun createBinding(): ViewBinding?=null

}
