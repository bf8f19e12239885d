/*
 * Hosts the app stories screen with the same slide animations and on-demand prop Bundle as the
 * other React-backed activities here. Besides the shared profile, token, user and visit fields, it
 * passes the stories JSON and the rewards-link flag from remote config. It also passes the last
 * seen story index and story version stored in prefs.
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
import viewmodels3.SimpleViewModel

class AppStoriesActivity : PbBaseActivity<SimpleViewModel, ViewBinding>(viewModelClass = SimpleViewModel::class) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_left, R.anim.slide_in_left);
    }

    override fun onPause() {
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_right);
        super.onPause()
    }

    /**
     * Unlike the offers screen, this bundle carries no API shield flag and no utm fields.
     */
    override fun getReactInitialProps(): Bundle = Bundle().apply {
        putString("COMPONENT_TYPE", "app_stories")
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

        putString("customerId", UserPrefs.getCustomerId(getViewModel().app, "bureau_customer_id"))
        putString("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        putString("visitorId",AppPrefs.visitorIdBureau)
        putBoolean("isNewRewardsLink", AppRemoteConfig.enableNewRewardsLink)
        // Raw JSON text from remote config, passed on without parsing.
        putString("appStories", AppRemoteConfig.appStoriesJson)
        // putInt keeps the index numeric. Apart from this value and the rewards flag, every prop
        // is a string.
        putInt("lastSeenStoryIndex", AppPrefs.lastSeenStoryIndex)
        putString("storyVersion", AppPrefs.storyVersion)

    }


    companion object {}
    override fun getReactUsage(): PbReactBaseActivity.ReactUsage = PbReactBaseActivity.ReactUsage.HANDLE_REACT_ACTIVITY

    /**
     * No ViewBinding is created here, so the binding type stays the generic ViewBinding.
     */
    override fun createBinding(): ViewBinding?=null

}
