/*
 * Builds credit-line requests from the stored user mobile number and runs them through
 * UsspApiService. Each result is returned as LiveData via createResultLiveData. The service is
 * resolved from Koin lazily, on first use.
 */
package com.pb.module.creditLine.network

import androidx.lifecycle.LiveData
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.creditLine.di.networkModule
import com.pb.module.creditLine.models.ActiveCreditLineRequest
import com.pb.module.creditLine.models.ActiveCreditLineResponse
import com.pb.module.creditLine.models.CreditLineActivationResponse
import com.pb.module.creditLine.models.CreditLineActivationStatusRequest
import com.pb.module.creditLine.models.CreditLineCustomerInfo
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.StringQualifier
import app.session.prefs.UserPrefs

object UsspRepository : BaseRepository() {

    /**
     * Koin resolves UsspApiService by this base-URL qualifier, which differs from the one
     * OviRepository uses.
     */
    private val qualifier = StringQualifier("https://api-external.lender.example/USSP/api/v1/")
    private val scope = GlobalContext.get()

    private val apiService: UsspApiService by lazy { scope.get(UsspApiService::class, qualifier) }

    /**
     * This loads the creditLine networkModule, not the pelravex one OviRepository loads.
     */
    init {
        loadKoinModules(networkModule)
    }


    fun getActiveCreditLines(): LiveData<ApiResult<BaseResponse<ActiveCreditLineResponse>>> {
        // The mobile number is read when this method is called, not when the LiveData later runs
        // the request.
        val request = ActiveCreditLineRequest(mobile = UserPrefs.userMobile)
        return createResultLiveData {
            apiService.getActiveCreditLines(request, "YOUR_SITE_ID")
        }
    }

    fun getCreditLineActivationStatusLD(statusType: Int): LiveData<ApiResult<BaseResponse<CreditLineActivationResponse>>> {
        // A fixed value passed as the request's first field; the caller's statusType becomes the
        // second field.
        val mStatusType = 4
        val customerInfo = CreditLineCustomerInfo(mobileNo = UserPrefs.userMobile)
        val request = CreditLineActivationStatusRequest(mStatusType, statusType, customerInfo)

        return createResultLiveData {
            apiService.getApplicationStatusByNumber(request)
        }
    }

}
