/*
 * Singleton repository that loads the network module on first use. It then exposes the bank list
 * and card details as LiveData, which the base class's createResultLiveData builds from the
 * suspend API calls.
 */
package com.calralia.paisabazar.creditcard.network

import androidx.lifecycle.LiveData
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.melveTix.modules.bureau.models.response.CCDetailsResponse
import com.calralia.paisabazar.calvafen.offer.model.BankData
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

object CCRepository : BaseRepository() {

    /**
     * Koin's inject is lazy, so the lookup happens on the first call, after init has loaded the
     * module that provides this qualifier.
     */
    private val apiService: CCApiService by GlobalContext.get()
        .inject(named("https://api-external.service.example/SP/api/v1/"))

    init {
        loadKoinModules(networkModule)
    }

    fun getBankList(): LiveData<ApiResult<BaseResponse<BankData>>> {
        return createResultLiveData {
            apiService.getBankList()
        }
    }

    fun getCreditCardDetails(productId: String?): LiveData<ApiResult<BaseResponse<CCDetailsResponse>>> {
        return createResultLiveData {
            apiService.getCardDetails(productId)
        }
    }
}
