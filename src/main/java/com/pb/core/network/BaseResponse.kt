package com.pb.core.network

import androidx.annotation.Keep

/**
 *
 * # BaseResponse
 *
 * Class que encapsula a resposta de uma chamada de API.
 * */
@Keep
data class BaseResponse<out T>(
    val status: Boolean,

    val statusCode: String,

    val statusMessage: String,

    val response: T,
)
