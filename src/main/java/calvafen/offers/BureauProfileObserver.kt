/*
 * Handles a bureau profile API result for the long-auth view model. Loading does nothing and keeps
 * the observer attached. Success and Error each emit commands, emit Idle and remove this observer
 * from profileLiveData, so it handles at most one final result. When the status is true, the
 * credit profile is stored before navigating. A remote config flag then picks either the
 * permission screen or the bureau journey.
 */
package calvafen.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.analytics.AnalyticsParams
import app.bureau.event.NavigateToBureauJourney
import bureauevents.SubmitShortAuth
import bureauevents.NavigateToPelravexPermission
import analytics2.BureauAnalytics
import events.UiEvent

import com.pb.core.network.ApiResult
import com.pb.module.bureau.BureauUtils
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class BureauProfileObserver(private val viewModel: BureauLongAuthVm,private val profileLiveData:LiveData<ApiResult<BureauProfileResponse>>):
    Observer<ApiResult<BureauProfileResponse>> {
    override fun onChanged(t: ApiResult<BureauProfileResponse>) {
        when(t){
            is ApiResult.Loading ->{

            }
            is ApiResult.Success->{
                // status is compared with true, so a null status takes the SubmitShortAuth branch, the
                // same as false.
                if(t.data.status==true) {
                  val data:CreditProfileResponse = t.data.response
                    BureauUtils.storeCustomerProfile(
                        viewModel.app,
                        response = data
                    )
                    // When the flag is set, the permission screen replaces the bureau journey,
                    // which would otherwise receive the whole profile response.
                    if (AppRemoteConfig.isShowPelravexPermissionScreen )
                        viewModel.emitCommand(NavigateToPelravexPermission)
                    else  viewModel.emitCommand(NavigateToBureauJourney(t.data))
                }else{
                    viewModel.emitCommand(SubmitShortAuth)
                }

                viewModel.emitCommand(UiEvent.Idle)
                // The observer detaches before analytics runs. The profile is still tracked with
                // the tag "long", whether the status was true or not.
                profileLiveData.removeObserver(this)
                BureauAnalytics.tracker.trackBureauProfile(
                    viewModel.app,
                    AnalyticsParams.sessionId,
                    AnalyticsParams.ownerId,
                    t.data,
                    "long"
                )
            }
            is ApiResult.Error ->{
                // Error emits Idle before SubmitShortAuth, the reverse of Success, and sends no
                // analytics.
                viewModel.emitCommand(UiEvent.Idle)
                viewModel.emitCommand(SubmitShortAuth)
                profileLiveData.removeObserver(this)
            }
        }
    }
}
