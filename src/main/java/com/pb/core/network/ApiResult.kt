package com.pb.core.network

import androidx.annotation.Keep

/**
 *
 * # ApiResult
 *
 * Class que encapsula o resultado de uma chamada de API.
 * */
sealed class ApiResult<out T> {

    /**
     * Kept so code shrinking does not rename or remove these result types.
     */
    @Keep
    data class Success<out T>(val data: T) : ApiResult<T>()

    @Keep
    class Loading<out T> : ApiResult<T>()

    @Keep
    data class Error<out T>(val message: String, val ex: Exception) : ApiResult<T>()
}
