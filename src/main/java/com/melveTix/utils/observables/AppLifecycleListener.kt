package com.melveTix.utils.observables

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.util.LogoutUtil
import com.melveTix.MainApplication

/** The app's process lifecycle (MainApplication registers it): a logout push that came while the app was in the background takes effect when the app comes to the foreground. */
class AppLifecycleListener : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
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

    override fun onStop(owner: LifecycleOwner) {
    }
}
