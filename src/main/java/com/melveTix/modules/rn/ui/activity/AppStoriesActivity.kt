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
import viewmodels3.SimpleViewModel

/**
 * Hosts the React "app_stories" screen. SimpleViewModel is used here only for its application.
 */
class AppStoriesActivity : PbBaseActivity<SimpleViewModel, ViewBinding>(clazz = SimpleViewModel::class) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the slide-in pair applies as this screen enters.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_in_left);
    }

    override fun onPause() {
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_right);
        super.onPause()
    }

    override fun getReactInitialProps(): Bundle = Bundle().apply {
        putString("COMPONENT_TYPE", "app_stories")
        putString("appVersion", AppInfoProvider.getAppVersion(viewModel.application))
        // Epoch milliseconds as a decimal string, taken when the props are built.
        putString("timeToBundle", System.currentTimeMillis().toString())
        putString("customerProfile", Gson().toJson(AppPrefs.bureauCustomerProfile))
        putString(
            "env",
            "release"
        )

        putString("reactDynamicFlags", AppRemoteConfig.getReactDynamicFlags())
        putString("appAccessToken", AppPrefs.bureauAuthCode2)

        putString("email", UserPrefs.getEmail(viewModel.application))
        putString("customer_name",UserPrefs.getCustomerName(viewModel.application))
        putString("dob", UserPrefs.getDob(viewModel.application))
        putString("mobile_number", UserPrefs.getMobileNumber(viewModel.application))

        putString("customerId", UserPrefs.getCustomerId(viewModel.application, "bureau_customer_id"))
        putString("visitId", VisitAllocator.instance.findVisitId(AppJourneys.HOME.journey))
        putString("visitorId",AppPrefs.visitorIdBureau2)
        // Stories-only keys: the rewards-link flag, the stories JSON from remote config, and the
        // saved story index and version.
        putBoolean("isNewRewardsLink", AppRemoteConfig.getEnableNewRewardsLink())
        putString("appStories", AppRemoteConfig.getAppStoriesJson())
        // The only integer prop here; the other values are strings or a boolean.
        putInt("lastSeenStoryIndex", AppPrefs.lastSeenStoryIndex)
        putString("storyVersion", AppPrefs.storyVersion)

    }


    companion object
    override fun getReactUsage(): PbReactBaseActivity.ReactUsage = PbReactBaseActivity.ReactUsage.HANDLE_REACT_ACTIVITY

    override fun createBinding(): ViewBinding?=null

}
