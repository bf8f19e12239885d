/*
 * Holds two flags, both false when not supplied to the constructor.
 */
package com.calralia.base.model

import androidx.annotation.Keep

@Keep
data class ShouldEnableSbmResponse(
    val exists: Boolean = false,
    val onboardedUser: Boolean = false,
)
