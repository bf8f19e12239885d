/*
 * Singleton repository that lazily builds the network data source and exposes both calls as
 * LiveData by handing each data-source call to the inherited createResultLiveData.
 */
package com.pb.core.pukar.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.ApiResult
import com.pb.core.network.Result
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.PuckarContractDataResponse
import com.pb.core.utils.ResettableLazy
import app.datasource.DispatcherHolder
import com.pb.core.network.ServiceFactory
import app.network3.PassThroughInterceptor

object PuckarRepository : BaseRepository() {
    /**
     * Built on first access through ResettableLazy with the shared dispatcher, against a fixed
     * base URL with a PassThroughInterceptor.
     */
    private val puckarNetworkDataSource by ResettableLazy(DispatcherHolder.dispatcher) {
        ServiceFactory.createService(
            "https://api.example/MSP/api/v1/",
            PuckarApiService::class.java,
            null,
            PassThroughInterceptor()
        ).let {
            PuckarNetworkDataSource(service = it)
        }
    }
    fun addContractApproval(contractApprovalRequest: JsonObject): LiveData<ApiResult<Result<ContractApprovalResponse?>>> {
        // The data source is only touched inside this block, so its lazy construction happens when
        // createResultLiveData runs the block.
        return createResultLiveData {
            puckarNetworkDataSource.addContractApproval(contractApprovalRequest)
        }
    }
    fun gePuckarContract(payload: JsonObject): LiveData<ApiResult<Result<PuckarContractDataResponse?>>> {
        return createResultLiveData {
            puckarNetworkDataSource.getPuckarContract(payload)
        }
    }
}
