/*
 * Requests an on-demand credit report refresh by building an OnDemandRefreshRequest from the user
 * id, an intent chosen by isAutoRefresh, the given type list and the stored bureau customer id,
 * then sending it.
 */
package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshRequest
import app.session.prefs.UserPrefs
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse

suspend fun BureauRepository.requestOnDemandRefresh(userId: String, isAutoRefresh: Boolean, calvaFenTypeList: ArrayList<String>): BaseResponse<OnDemandRefreshResponse> {
    val onDemandRefreshRequest = OnDemandRefreshRequest().apply {
        this.userId = userId
        // An auto refresh is tagged SUBSCRIPTION_AUTO_REFRESH; any other call is tagged as coming
        // from the on-demand button.
        intent = if (isAutoRefresh) "SUBSCRIPTION_AUTO_REFRESH" else "SUBSCRIPTION_REFRESH_ON_DEMAND_BUTTON"
        this.calvaFenList.addAll(calvaFenTypeList)
        // The customer id is read from UserPrefs under bureau_customer_id, using the application
        // context.
        customerId = UserPrefs.getStringValue(this@requestOnDemandRefresh.application.applicationContext, "bureau_customer_id")
    }
    // This call goes through apiServiceV2, not getApiService() as the other requests here do.
    val service = apiServiceV2.value
    return service.getDemandRefresh(onDemandRefreshRequest)
}
