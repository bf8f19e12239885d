/*
 * A marker input with no fields; its type selects the placeholder handler.
 */
package com.pb.core.appWebView.models

import androidx.annotation.Keep

@Keep
class MFInput : WebViewInput
