/*
 * Holds which social login buttons to show, plus the Facebook app id.
 */
package com.melveTix.modules.login.model

import androidx.annotation.Keep

@Keep
data class LoginTypeConfig(
    val isShowFB: Boolean,
    val isShowGoogle: Boolean,
    val isShowWA: Boolean,
    val fbAppId: String
)
