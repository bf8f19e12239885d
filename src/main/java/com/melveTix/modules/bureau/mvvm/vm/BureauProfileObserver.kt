/*
 * Turns the result of the short-auth profile request into commands on the view model, which
 * creates one observer per request and registers it with observeForever. Loading and null are
 * ignored. Success or Error ends the observation. A Success with a true status stores the profile
 * and navigates, and any other outcome submits short auth.
 */
package com.melveTix.modules.bureau.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.pb.core.network.ApiResult
import com.pb.module.bureau.BureauUtils
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse

import app.analytics.AnalyticsParams
import app.bureau.analytics.BureauAnalytics

import app.bureau.event.NavigateToBureauJourney
import bureauevents.SubmitShortAuth
import bureauevents.NavigateToPelravexPermission

import events.UiEvent

internal class BureauProfileObserver(
    private val vm: BureauShortAuthVm,
    private val liveData: LiveData<ApiResult<BureauProfileResponse>>
) : Observer<ApiResult<BureauProfileResponse>> {

    override fun onChanged(apiResult: ApiResult<BureauProfileResponse>?) {
        when (apiResult) {
            is ApiResult.Success -> {
                if (apiResult.data.status) {
                    BureauUtils.trackBureauFormDropped(true)
                    BureauUtils.storeCustomerProfile( vm.app, apiResult.data.response)


                    // The remote config flag chooses the permission screen, or else the bureau
                    // journey, which receives the whole response.
                    if (AppRemoteConfig.isShowPelravexPermissionScreen) {
                        vm.emitCommand(NavigateToPelravexPermission)
                    } else {
                        vm.emitCommand(NavigateToBureauJourney(apiResult.data))
                    }
                } else {
                    vm.emitCommand(SubmitShortAuth)
                }

                // Idle follows the navigation or SubmitShortAuth command whether status is true or
                // false.
                vm.emitCommand(UiEvent.Idle)
                // An observeForever registration is not tied to a lifecycle, so without this
                // removal the observer would stay on liveData.
                liveData.removeObserver(this)

                // Analytics are sent only on Success, after removal, and are tagged "short".
                BureauAnalytics.trackProfileResponse(
                    vm.app,
                    AnalyticsParams.sessionId,
                    AnalyticsParams.ownerId,
                    apiResult.data,
                    "short"
                )
            }
            is ApiResult.Loading -> {
                // Do nothing
            }
            is ApiResult.Error -> {
                // On failure Idle is sent before SubmitShortAuth, the reverse of the Success order.
                vm.emitCommand(UiEvent.Idle)
                vm.emitCommand(SubmitShortAuth)
                // Removing the observer here too means an error also ends the observation.
                liveData.removeObserver(this)
            }
            null -> {}
        }
    }
}
