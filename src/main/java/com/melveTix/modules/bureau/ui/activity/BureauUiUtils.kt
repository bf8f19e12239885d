package com.melveTix.modules.bureau.ui.activity

import android.app.Activity
import android.content.Intent
import app.session.prefs.UserPrefs
import com.pb.module.home.view.activity.HomeActivity

/**
 * Screen helpers of the bureau onboarding.
 */
object BureauUiUtils {

    /**
     * Keeps what the short-auth form gave (values left null are not overwritten) and opens the
     * home screen in place of the onboarding.
     */
    fun launchMainActivity(mobileNumber: String?, fullName: String, emailId: String, activity: Activity) {
        mobileNumber?.let { UserPrefs.userMobile = it }
        UserPrefs.userName = fullName
        UserPrefs.userEmail = emailId
        val intent = Intent(activity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
