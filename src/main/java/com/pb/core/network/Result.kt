package com.pb.core.network

/**
 *
 * # Result
 *
 * Class que encapsula o resultado de uma chamada.
 * */
data class Result<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val error: T? = null,
) {
    /**
     * error defaults to null, and BaseDataSource puts error text in message.
     */
    enum class Status {
        SUCCESS, ERROR, LOADING
    }
}
