/*
 * Keeps one process-wide receiver for card-SDK initialization callbacks and passes each success on
 * to whichever SdkInitListener is set at the time. App-update results are ignored.
 */
package com.jalsania.rentaria.repos

import android.app.Application
import com.melveren.models.response.appupdate.AppVersionCheckResponse
import com.melveren.view.MyDalroRexInitializationView
import app.telladex.MvpViewDelegate

object RblSdkRepo : MvpViewDelegate(), MyDalroRexInitializationView, org.koin.core.component.KoinComponent {

    /**
     * This runs when the object is first touched, so Koin must already be started by then or the
     * lookup throws.
     */
    private val scope = org.koin.core.context.GlobalContext.get()

    val application by lazy {
        scope.get<Application>()
    }

    var sdkInitListener: SdkInitListener? = null

    interface SdkInitListener {
        fun sdkInitializationSuccessful()
    }

    override fun getKoin(): org.koin.core.Koin =
        org.koin.core.context.GlobalContext.get()

    override fun sdkInitializationSuccessful() {
        // With no listener set, the success is dropped and not replayed later.
        sdkInitListener?.sdkInitializationSuccessful()
    }

    override fun appUpdateSuccess(response: AppVersionCheckResponse?) = Unit
}
