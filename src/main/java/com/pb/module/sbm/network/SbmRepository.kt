/*
 * Singleton repository that serves the enable check through
 * BaseRepository.handleCachingAndApiCall. It hands over lambdas that call the API with the stored
 * mobile number, read and write a JSON-serialized CacheEntry in SbmApiCache, and judge success.
 * Results are published on one shared LiveData, so every caller observes the same stream.
 */
package com.pb.module.sbm.network

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache2.CacheEntry
import app.cache2.CachePolicy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.sbm.di.networkModule
import com.pb.util.prefs.AppPrefs
import com.calralia.base.model.ShouldEnableSbmResponse
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.qualifier

object SbmRepository : BaseRepository() {
    init {
        // Runs on first access, before the lazy apiService below is resolved, so the qualified
        // service definition is registered in time.
        loadKoinModules(networkModule)
    }

    private val apiService: SbmApiService by inject(qualifier = qualifier("https://api2.lending.example/SCSP/api/v1/"))



    private val shouldEnableSbmLiveData = MutableLiveData<ApiResult<BaseResponse<ShouldEnableSbmResponse>>>()

    fun shouldEnableSbm(): LiveData<ApiResult<BaseResponse<ShouldEnableSbmResponse>>> =
        handleCachingAndApiCall(shouldEnableSbmLiveData,
            callApi = {
                apiService.shouldEnableSbm(AppPrefs.userMobile)
            },
            getCacheValue = {
                val jsonStr = SbmApiCache.shouldEnableSbmJson
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // TypeToken keeps the nested generic type at runtime, and it must match
                        // the shape that setCacheValue writes.
                        val type = object : TypeToken<CacheEntry<ApiResult.Success<BaseResponse<ShouldEnableSbmResponse>>>>() {}.type
                        Gson().fromJson(jsonStr, type)
                    } catch (e: Exception) {
                        // Cached JSON that cannot be parsed is treated the same as an empty cache.
                        null
                    }
                } else {
                    null
                }
            },
            setCacheValue = {
                val cacheEntry = CacheEntry(it)
                val cacheStr = Gson().toJson(cacheEntry)
                SbmApiCache.shouldEnableSbmJson = cacheStr
            },
            isSuccessResponseStatus = {
                it.data.status
            },
            cachePolicy = CachePolicy(FetchMode.CACHE_AND_API, 2))


}
