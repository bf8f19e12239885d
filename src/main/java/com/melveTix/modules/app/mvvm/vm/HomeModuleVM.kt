/*
 * Runs the home screen's background refresh each time the screen becomes visible, and does nothing
 * when it is hidden. Two jobs are throttled by timestamps in AppPrefs: the push token request and
 * the bureau account details fetch, and each is skipped if it ran within the last 24 hours.
 * Shortcuts are rebuilt on every visible call. The two MediatorLiveData fields are then rewired to
 * the shared BureauDataManager sources.
 */
package com.melveTix.modules.app.mvvm.vm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.pb.core.network.ApiResult
import com.pb.module.myaccount.network.MyAccountRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.AccountDetailsModel
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import app.bureau.BureauDataManager
import com.google.firebase.messaging.FirebaseMessaging
import app.flow.TokenCallback
import app.bureau.observers2.DeepLinkResultObserver
import app.bureau.observers2.UiStateObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qr.BaseViewModel
import shortcuts.createShortcuts
import shortcuts.removeAllShortcuts

/**
 * [ViewModel] for the home module screen.
 */
class HomeModuleVM(app: Application, myAccountRepository: MyAccountRepository) :
    BaseViewModel(app) {

    /**
     * Emits through UiStateObserver whenever BureauDataManager.crossSellOffers changes, once
     * onVisibilityChanged has attached that source.
     */
    val shortcutCount = MediatorLiveData<Int>()
    /**
     * Fed from BureauDataManager.creditProfile through DeepLinkResultObserver after the screen
     * first becomes visible.
     */
    val bureauDetail = MediatorLiveData<BureauDetail?>()

    override fun onVisibilityChanged(isVisible: Boolean, isRecreated: Boolean) {
        if (isVisible) {

            // Upload device info at most once every 24 hr
            viewModelScope.launch(Dispatchers.IO) {
                val timestampDeviceDetailsUploaded = AppPrefs.timestampDeviceDetailsUploaded
                // 86400000 ms is 24 × 60 × 60 × 1000, and the strict > means a gap of exactly 24
                // hours does not yet trigger a token request.
                if (System.currentTimeMillis() - timestampDeviceDetailsUploaded > 86400000L) {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(TokenCallback(this@HomeModuleVM))
                }
            }

            // Fetch Account Details from API if the details is not fetched from CVMS in last 24 hr
            val currentTime = System.currentTimeMillis()
            val lastBureauDetailFromCvms = AppPrefs.lastBureauDetailFromCvms
            // Unlike the token check, >= refetches at exactly 24 hours. Only a successful call
            // updates the timestamp, so a failed fetch is tried again on the next visible call.
            if ((currentTime - lastBureauDetailFromCvms) >= 86400000L) {
                // if older than 24 hr
                viewModelScope.launch(Dispatchers.IO) {
                    val result = MyAccountRepository.getBureauUserDetails()
                    if (result is ApiResult.Success<*>) {
                        val userDetailsResponse = result.data as AccountDetailsModel
                        AppPrefs.bureauAcDetailsLatest = userDetailsResponse
                        AppPrefs.lastBureauDetailFromCvms = System.currentTimeMillis()
                    }
                }
            }

            // Removal runs before creation inside one coroutine, so the shortcut set is replaced
            // rather than added to.
            viewModelScope.launch(Dispatchers.IO) {
                removeAllShortcuts(application)
                createShortcuts(application)
            }

            // The visitor id is filled only while it is blank, so once set it is never replaced
            // here.
            if (AppPrefs.visitorIdBureau.isBlank()) {
                AppPrefs.visitorIdBureau = AppPrefs.bureauCustomerId
            }

            // Observe Shortcut Count (home shown again: the source is removed first, as addSource
            // throws for a source already added with another observer)
            shortcutCount.removeSource(BureauDataManager.crossSellOffers)
            shortcutCount.addSource(BureauDataManager.crossSellOffers,
                UiStateObserver(this, 1))

            // Observe Cached Account Details
            bureauDetail.removeSource(BureauDataManager.creditProfile)
            bureauDetail.addSource(BureauDataManager.creditProfile,
                DeepLinkResultObserver(this, 3))
        }
    }

    /**
     * This screen reads no arguments.
     */
    override fun onHandleArguments(args: Bundle?) {
    }
}
