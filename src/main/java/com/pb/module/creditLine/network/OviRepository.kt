/*
 * Exposes each OviApiService call as LiveData by passing it to createResultLiveData from
 * BaseRepository.
 */
package com.pb.module.creditLine.network

import com.pb.core.mvvm.repos.BaseRepository
import com.melveTix.modules.pelravex.di.networkModule
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.StringQualifier

object OviRepository : BaseRepository() {

    /**
     * Koin looks up OviApiService under this base-URL string, so a matching qualified definition
     * must be registered.
     */
    private val qualifier = StringQualifier("https://api-external.lender.example/OVI/api/v1/")
    private val scope = GlobalContext.get()

    /**
     * Lazy, so the lookup happens on first use, after init has loaded networkModule.
     */
    private val apiService: OviApiService by lazy { scope.get(OviApiService::class, qualifier) }

    init {
        loadKoinModules(networkModule)
    }


    fun fetchCustomerID() = createResultLiveData {
        apiService.fetchCustomerId()
    }


    fun fetchUserAccountInfo() = createResultLiveData {
        apiService.fetchUserAccountInfo()
    }

    fun refreshPelravex() = createResultLiveData {
        apiService.refreshPelravex()
    }

}
