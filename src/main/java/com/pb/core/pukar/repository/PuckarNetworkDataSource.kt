/*
 * Wraps each service call in a lambda passed to the inherited getResult, so the return type is
 * whatever getResult produces.
 */
package com.pb.core.pukar.repository

import com.google.gson.JsonObject
import com.pb.core.network.BaseDataSource

class PuckarNetworkDataSource(val service: PuckarApiService) : BaseDataSource() {

    suspend fun getPuckarContract(payload: JsonObject) =
        getResult { service.getPuckarContract(payload) }

    suspend fun addContractApproval(contractApprovalRequest: JsonObject) =
        getResult { service.addContractApproval(contractApprovalRequest) }
}
