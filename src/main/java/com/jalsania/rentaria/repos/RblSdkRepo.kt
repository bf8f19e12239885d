package com.jalsania.rentaria.repos

import android.app.Application
import com.melveren.models.response.appupdate.AppVersionCheckResponse
import com.melveren.view.MyDalroRexInitializationView
import app.telladex.MvpViewDelegate

object RblSdkRepo : MvpViewDelegate(), MyDalroRexInitializationView, a10.b_2 {

    private val scope = a10.b_2.a_2.a().b

    val application by lazy {
        scope.get<Application>()
    }

    var sdkInitListener: SdkInitListener? = null

    interface SdkInitListener {
        fun sdkInitializationSuccessful()
    }

    override fun getKoin(): a10.a_2 =
        a10.b_2.a_2.a()

    /**
     * Forwards the SDK's init success to the current listener; with no listener set, the event is
     * dropped.
     */
    override fun sdkInitializationSuccessful() {
        sdkInitListener?.sdkInitializationSuccessful()
    }

    override fun appUpdateSuccess(response: AppVersionCheckResponse?) = Unit
}
