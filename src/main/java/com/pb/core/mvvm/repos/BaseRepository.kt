package com.pb.core.mvvm.repos

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.cache2.CacheEntry
import app.cache2.CachePolicy
import com.pb.core.network.ApiResult
import com.pb.core.utils.Logger
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/**
 * Base repository class for handling data operations with caching and API calls
 */
open class BaseRepository : KoinComponent {
    val application: Application by inject()

    /**
     * Helper class to observe API result changes and handle them appropriately
     */
    class ResultObserver<T>(
        private val hasValidLiveDataValue: () -> Boolean,
        private val toUpdateLiveData: MutableLiveData<ApiResult<T>>,
        private val data: LiveData<ApiResult<T>>,
        private val isSuccessResponseStatus: (ApiResult.Success<T>) -> Boolean,
        private val saveToCache: (ApiResult.Success<T>) -> Unit
    ) : Observer<ApiResult<T>> {

        override fun onChanged(result: ApiResult<T>) {
            when (result) {
                is ApiResult.Loading -> {
                    // Loading is shown only when there is no valid data and Loading is not already
                    // set, so cached success data is never replaced by a loading state.
                    if (!hasValidLiveDataValue() && toUpdateLiveData.value !is ApiResult.Loading) {
                        toUpdateLiveData.value = result
                    }
                }
                is ApiResult.Error -> {
                    // The observer is attached with observeForever, so it stays attached until an
                    // Error or Success arrives; Loading keeps it attached.
                    data.removeObserver(this) // Remove observer after error
                    if (!hasValidLiveDataValue()) {
                        toUpdateLiveData.value = result
                    }
                }
                is ApiResult.Success -> {
                    data.removeObserver(this) // Remove observer after success

                    // A Success whose status check fails replaces the current value only when that
                    // value is not valid success data, and it is never written to the cache.
                    if (isSuccessResponseStatus(result)) {
                        toUpdateLiveData.value = result
                        // Store the valid response in cache for future use
                        saveToCache(result)
                    } else if (!hasValidLiveDataValue()) {
                        // If response status isn't success but we don't have valid data
                        toUpdateLiveData.value = result
                    }
                }
            }
        }
    }

    /**
     * Observe a data source and update LiveData with appropriate handling
     */
    fun <T> observeSource(
        data: LiveData<ApiResult<T>>,
        toUpdateLiveData: MutableLiveData<ApiResult<T>>,
        hasValidLiveDataValue: () -> Boolean,
        saveToCache: (ApiResult.Success<T>) -> Unit,
        isSuccessResponseStatus: (ApiResult.Success<T>) -> Boolean
    ) {
        // This uses the same guard as the observer's Loading branch, so Loading shows before the
        // source emits anything.
        if (!hasValidLiveDataValue() && toUpdateLiveData.value !is ApiResult.Loading) {
            toUpdateLiveData.value = ApiResult.Loading()
        }

        // Observe the source until it delivers an error or a success
        data.observeForever(
            ResultObserver(
                hasValidLiveDataValue,
                toUpdateLiveData,
                data,
                isSuccessResponseStatus,
                saveToCache
            )
        )
    }

    /**
     * Handle caching and API calls based on cache policies
     */
    fun <T> handleCachingAndApiCall(
        finalResultLiveData: MutableLiveData<ApiResult<T>>,
        callApi: suspend () -> T,
        getCacheValue: () -> CacheEntry<ApiResult.Success<T>>?,
        setCacheValue: (ApiResult.Success<T>) -> Unit,
        isSuccessResponseStatus: (ApiResult.Success<T>) -> Boolean,
        cachePolicy: CachePolicy
    ): LiveData<ApiResult<T>> {
        val cachedValue = getCacheValue()

        // Set latest data from cache only, if LiveData currently has no valid data
        if (!hasSuccessData(finalResultLiveData, isSuccessResponseStatus) && cachedValue != null) {
            // Cached data is applied only when the current value is not a Success that passes the
            // status check.
            finalResultLiveData.value = cachedValue.value
        }

        // Get data from internet only if needed based on fetch policy
        val callApiLiveData = resultLiveData { callApi() }

        return when (cachePolicy.type) {
            // The caller gets the raw call result; nothing is written to the cache or to
            // finalResultLiveData here.
            FetchMode.API -> {
                // API only always
                callApiLiveData
            }

            FetchMode.CACHE -> {
                // Cache Only always
                // Server call should be done only when cache value is not there
                if (getCacheValue() == null) {
                    observeSource(callApiLiveData, finalResultLiveData, { hasSuccessData(finalResultLiveData, isSuccessResponseStatus) }, { setCacheValue(it) }, isSuccessResponseStatus)
                }
                finalResultLiveData
            }

            FetchMode.CACHE_AND_API -> {
                // Cache and Api always
                observeSource(callApiLiveData, finalResultLiveData, { hasSuccessData(finalResultLiveData, isSuccessResponseStatus) }, { setCacheValue(it) }, isSuccessResponseStatus)
                finalResultLiveData
            }

            // For example, with createdAt 1000 and expires 60000, the cache serves until 60999 and
            // the API is called from 61000 on.
            FetchMode.TIME_EXPIRY -> {
                // Cache is valid for "Cache Expiry time", after it, the server call should be done.
                if (cachedValue == null ||
                    (cachedValue.createdAt + cachePolicy.expires <= System.currentTimeMillis())) {
                    observeSource(callApiLiveData, finalResultLiveData, { hasSuccessData(finalResultLiveData, isSuccessResponseStatus) }, { setCacheValue(it) }, isSuccessResponseStatus)
                    // The caller sees the call's own Loading, Error and Success, while the
                    // observer still updates finalResultLiveData and the cache.
                    callApiLiveData
                } else finalResultLiveData
            }
        }
    }

    /**
     * Check if LiveData has valid success data
     */
    fun <T> hasSuccessData(data: LiveData<ApiResult<T>>?, isSuccessResponseStatus: (ApiResult.Success<T>) -> Boolean): Boolean {
        if (data != null) {
            if (data.value != null) {
                // A null LiveData or a null value counts as no success data.
                return if (data.value is ApiResult.Success && isSuccessResponseStatus(data.value as ApiResult.Success<T>)) true else false
            } else return false
        } else return false
    }

    /**
     * Create a LiveData that fetches data from network
     */
    fun <T> resultLiveData(networkCall: suspend () -> T): LiveData<ApiResult<T>> =
        liveData(Dispatchers.IO, 5000L) {
            // Loading is emitted first so observers get it before the call finishes.
            emit(ApiResult.Loading())
            try {
                emit(ApiResult.Success(networkCall()))
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> {
                        emit(ApiResult.Error("${e.code()}: ${e.message()}", e))
                        // A 404 is still emitted as an Error but is not logged.
                        if (e.code() != 404) {
                            Logger.logTreeBroadcaster.error(e, "HttpException")
                        }
                    }

                    is SocketTimeoutException -> {
                        // A timeout has no HTTP code, so -1 fills the "code: message" format.
                        emit(ApiResult.Error("-1: ${e.message}", e))
                    }

                    else -> {
                        emit(ApiResult.Error(e.message ?: "Something went wrong.", e))
                    }
                }
            }
        }

    /** The name the repositories call resultLiveData by. */
    fun <T> createResultLiveData(networkCall: suspend () -> T): LiveData<ApiResult<T>> = resultLiveData(networkCall)

    /**
     * Safely execute API calls with proper error handling
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): ApiResult<T> =
        withContext(Dispatchers.IO) {
            try {
                ApiResult.Success(apiCall.invoke())
            } catch (e: Exception) {
                // Every failure is logged at debug level here, unlike resultLiveData.
                Logger.logTreeBroadcaster.debug(e)
                when (e) {
                    is HttpException -> {
                        ApiResult.Error("${e.code()}: ${e.message()}", e)
                    }

                    is SocketTimeoutException -> {
                        ApiResult.Error("-1: ${e.message}", e)
                    }

                    else -> {
                        ApiResult.Error(e.message ?: "Something went wrong.", e)
                    }
                }
            }
        }
}
