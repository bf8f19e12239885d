/*
 * Handles a pageview event from the web view by casting the input to CCInput, parsing the response
 * and deriving a page name and its path parts, without sending or returning anything.
 */
package app.webview.actions

import android.content.Context
import com.google.gson.Gson
import com.pb.core.appWebView.models.CCInput
import com.pb.core.appWebView.models.WebViewInput
import webview.WebViewModuleHandler

class VirtualPageviewAction : WebViewModuleHandler() {
    override fun handle(context: Context, response: String, input: WebViewInput?) {
        val gson = Gson()
        // Throws ClassCastException for any other input type, null included.
        val ccInput = input as CCInput
        val properties: PageviewEventProperties = gson.fromJson(response, PageviewEventProperties::class.java)

        val pageviewProperties = HashMap<String, Any>()

        // PageviewEventProperties carries no fields, so the page name is always null
        val pageName: String? = null
        val isVirtualPageview = pageName == "virtualPageview"
        val names = pageName?.split("/")
    }

    class PageviewEventProperties
}
