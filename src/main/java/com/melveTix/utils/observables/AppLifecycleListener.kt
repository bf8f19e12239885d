package com.melveTix.utils.observables

import android.content.Context
import androidx.lifecycle.f_2
import androidx.lifecycle.q_2
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.util.LogoutUtil
import com.melveTix.MainApplication

class AppLifecycleListener : f_2 {

    override fun e(owner: q_2) {
        // Does nothing until the application context has been set.
        MainApplication.appContext?.let { context ->
            val pref = context.getSharedPreferences("Mf_preference", Context.MODE_PRIVATE)
            // A missing flag reads as false, so a fresh install never triggers a logout here.
            if (pref.getBoolean("firebaselogout", false)) {
                LogoutUtil(context).logoutAndMoveToLogin()
                PreferenceUtils.setFirebaseLogout(context, false)
            }
        }
    }

    override fun d(owner: q_2) {
    }
}
