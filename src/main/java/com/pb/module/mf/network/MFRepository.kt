package com.pb.module.mf.network

import androidx.lifecycle.LiveData
import com.calralia.base.model.InvestorCheckResponse
import com.calralia.base.model.MFAlphaUserStatus
import com.pb.util.prefs.AppPrefs
import com.calralia.base.model.MFBaseResponse
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.ApiResult
import com.pb.module.mf.di.mfKoinModule
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

/** The mutual-fund calls of the home screen and the drawer, over mfKoinModule's service. */
object MFRepository : BaseRepository() {

    init {
        loadKoinModules(mfKoinModule)
    }

    private val apiService: MfApiService by inject(named("investors/check"))

    /** The investor check: a Success carries whether the user has invested. */
    fun getInvestmentDetails(): LiveData<ApiResult<MFBaseResponse<InvestorCheckResponse?>>> =
        createResultLiveData { apiService.checkInvestor() }

    /** The allowed-flows status of the signed-in mobile number (mutual-fund alpha user). */
    suspend fun fetchMfAlphaUserStatus(): ApiResult<MFAlphaUserStatus> =
        safeApiCall { apiService.getAlphaUserStatus(AppPrefs.userMobile.orEmpty()) }
}
