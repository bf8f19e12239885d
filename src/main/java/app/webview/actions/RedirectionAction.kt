/*
 * Turns a web view redirection event into a local broadcast with action ACTION_REDIRECTION, sent
 * at most once per handler instance.
 */
package app.webview.actions

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.pb.core.appWebView.models.WebViewInput
import com.pb.core.utils.Logger
import webview.WebViewModuleHandler

class RedirectionAction : WebViewModuleHandler() {
    /**
     * Set before parsing, so a response that fails to parse still blocks every later call.
     */
    @JvmField
    var redirected = false

    override fun handle(context: Context, response: String, input: WebViewInput?) {
        if (!redirected) {
            redirected = true
            // Gson throws on malformed JSON, and the exception is left to the caller.
            val properties: RedirectionEventProperties = Gson().fromJson(response, RedirectionEventProperties::class.java)
            // RedirectionEventProperties carries no fields, so no id is read from the response
            val redirectionId: String? = null
            Logger.logTreeBroadcaster.info("redirectionId: $redirectionId")
            // The redirectionProductType extra is always null here.
            val intent = Intent("ACTION_REDIRECTION").putExtra("redirectionProductType", redirectionId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    class RedirectionEventProperties
}
