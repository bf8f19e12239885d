/*
 * The Serializable parent type of the inputs the web view screen switches on by runtime type.
 */
package com.pb.core.appWebView.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface WebViewInput : Serializable
