/*
 * Carries a lead id, and its type selects the virtual-pageview handler.
 */
package com.pb.core.appWebView.models

import androidx.annotation.Keep

@Keep
data class CCInput(
    val leadId : String
) : WebViewInput
