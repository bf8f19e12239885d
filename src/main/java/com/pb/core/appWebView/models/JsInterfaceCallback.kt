/*
 * Gson fills this from the Android bridge's JSON; eventType can trigger a logout broadcast.
 */
package com.pb.core.appWebView.models

import androidx.annotation.Keep

@Keep
data class JsInterfaceCallback(
    var eventType: String,
    var status: String?
)
