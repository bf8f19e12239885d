/*
 * Generic response envelope with status code, message, optional token and typed payload.
 */
package com.calralia.base.model

import androidx.annotation.Keep

@Keep
data class MFBaseResponse<T>(
    val status: Int,
    val message: String,
    val token: String?,
    val data: T
)
