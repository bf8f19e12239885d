/*
 * Shows one web page, with a message handler picked from the type of the view model's input and an
 * optional toolbar styled from view model fields. onBindingReady does all the setup in order: it
 * assigns the lateinit handler, builds the toolbar, configures the web view and bridges, builds
 * the start URL, loads it through HostSetting and then shows the loader. Both JavaScript bridges
 * depend on that handler being set before the page can call them. A pending file callback kept in
 * filePathCallback is answered once, in onActivityResult for request code 1.
 */
package com.pb.core.appWebView.ui.activity

import app.webview.actions.IgnoredWebViewAction
import app.webview.actions.NoopWebViewAction
import app.webview.actions.PlaceholderWebViewAction
import app.webview.actions.RedirectionAction
import app.webview.actions.VirtualPageviewAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import webview.ChromeClient
import webview.UrlOverrideClient
import com.pb.core.appWebView.models.ArticlesInput
import com.pb.core.appWebView.models.CCInput
import com.pb.core.appWebView.models.JsInterfaceCallback
import com.pb.core.appWebView.models.MFInput
import com.pb.core.appWebView.models.PLInput
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.network.HostSetting
import com.pb.core.utils.clearWebViewData
import com.pb.core.utils.gone
import com.pb.core.utils.show
import bills.databinding.WebViewBinding
import webview.DefaultModuleHandlerFactory
import webview.ModuleHandlerFactory
import webview.WebViewModuleHandler
import app.ui.loading.LoadingDialog
import app.sso2.ConfigModule
import com.pb.core.sso.models.config.Configuration
import app.sync2.AccountSyncer
import app.webview2.WebViewViewModel

class AppWebViewActivity : PbBaseActivity<WebViewViewModel, WebViewBinding>(WebViewViewModel::class) {

    /**
     * Answered with the picked Uri or with null, then cleared so that one callback never gets two
     * answers.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Assigned at the start of onBindingReady, before loadUrl, so bridge calls from the page find
     * it set.
     */
    lateinit var webViewModuleHandler: WebViewModuleHandler

    override fun onBindingReady() {

        val inputData = getViewModel().inputData

        // Chosen by runtime type; any other value, null included, falls through to the no-op
        // handler.
        webViewModuleHandler = when (inputData) {
            is MFInput -> PlaceholderWebViewAction()
            is PLInput -> IgnoredWebViewAction()
            is CCInput -> VirtualPageviewAction()
            is ArticlesInput -> RedirectionAction()
            else -> NoopWebViewAction()
        }

        if (getViewModel().showHeader) {
            binding!!.toolbar.show()
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // -1 means no color was given; any other value is treated as a color resource id and
            // resolved through colorFrom.
            val headerColor = getViewModel().headerColor.takeIf { it != -1 }
            if (headerColor != null) {
                binding!!.toolbar.setBackgroundColor(headerColor colorFrom this )
            }

            getViewModel().title?.let {
                supportActionBar?.title = it
            }

            // Uses the same -1 sentinel; any other value is set as an image resource and the image
            // view is shown.
            val headerIcon = getViewModel().headerIcon.takeIf { it != -1 }
            if (headerIcon != null) {
                binding!!.imageView.show()
                binding!!.imageView.setImageResource(headerIcon)
            }
        } else {
            binding!!.toolbar.gone(false)
        }

        with(binding!!.webView) {

            clearWebViewData()

            settings.apply {
                setDomStorageEnabled(true)
                loadsImagesAutomatically = true
                allowFileAccess = true
                allowContentAccess = true
                javaScriptEnabled = true
                setSupportZoom(true)
            }

            isClickable = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            // Each object is injected under its name as a page global, so scripts call
            // OnMessage.postMessage(...) or Android.postMessage(...).
            addJavascriptInterface(OnMessageBridge(), "OnMessage")
            addJavascriptInterface(LogoutBridge(), "Android")

            // URLs containing appsflyer get the overriding client; all others use a plain
            // WebViewClient, which keeps navigation inside this view.
            webViewClient = if (getViewModel().url.contains("appsflyer")) {
                UrlOverrideClient(activity = this@AppWebViewActivity)
            } else {
                WebViewClient()
            }

            webChromeClient = ChromeClient(activity = this@AppWebViewActivity)


            var targetUrl = getViewModel().url

            if (!targetUrl.contains("#")) {
                if (!targetUrl.contains("utm_source", ignoreCase = true)) {
                    targetUrl = Uri.parse(targetUrl)
                        .buildUpon()
                        .appendQueryParameter("utm_source", "app_android")
                        .build()
                        .toString()
                }

                targetUrl = Uri.parse(targetUrl)
                    .buildUpon()
                    .appendQueryParameter("from_app", "true")
                    .build()
                    .toString()
            }

            if (getViewModel().fromNotification) {
                val config = AccountSyncer.getInstance().token as Configuration
                val token = ConfigModule.createToken(this@AppWebViewActivity, config)

                targetUrl = Uri.parse(targetUrl)
                    .buildUpon()
                    .appendQueryParameter("glssKey", token)
                    .appendQueryParameter("siteId", config.siteId)
                    .build()
                    .toString()
            }

            // The page's host follows the backend host setting (the stand-in server in tests).
            loadUrl(HostSetting.url(targetUrl))

            LoadingDialog.controller.showWithMessage(this@AppWebViewActivity, false, "")
        }
    }

    /**
     * Resolves this Int as a color resource id against activity and returns the packed ARGB color.
     */
    private infix fun Int.colorFrom(activity: Activity): Int {
        return ContextCompat.getColor(
            activity,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Request code 1 is the only code handled. A cancelled pick, or one with no data, is
        // answered with null rather than an empty array.
        if (requestCode == 1) {
            val callback = filePathCallback
            if (callback != null) {

                var uri: Uri? = null

                if (intent != null && resultCode == RESULT_OK) uri = intent.data

                callback.onReceiveValue(if (uri != null) arrayOf(uri) else null)

                filePathCallback = null

            }
        }
    }

    override fun createBinding(): WebViewBinding =
        WebViewBinding.inflate(layoutInflater)

    /**
     * Home (up) goes through back handling; every item is reported as handled, including ones this
     * method does not act on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * JavaScript bridge exposed as "OnMessage"; forwards messages to the module handler.
     */
    internal inner class OnMessageBridge {
        /**
         * JavaScript bridge methods run on a WebView background thread, not the main thread, so
         * the handler must not touch views directly.
         */
        @JavascriptInterface
        fun handleResponse(token: String) {
            webViewModuleHandler.handleMessage(
                activity = this@AppWebViewActivity,
                message = token,
                data = getViewModel().inputData
            )
        }

        /**
         * Does the same as handleResponse: it passes the raw string and the current input to the
         * handler.
         */
        @JavascriptInterface
        fun postMessage(token: String) {
            webViewModuleHandler.handleMessage(
                activity = this@AppWebViewActivity,
                message = token,
                data = getViewModel().inputData
            )

        }

    }

    /**
     * JavaScript bridge exposed as "Android"; broadcasts token expiry on a LOGOUT event.
     */
    internal inner class LogoutBridge {
        @JavascriptInterface
        fun postMessage(value: String?) {
            // Only eventType is read and status is ignored; the match ignores case, so "logout"
            // also triggers the broadcast.
            val message = Gson().fromJson(value, JsInterfaceCallback::class.java)
            if (message.eventType.equals("LOGOUT", ignoreCase = true)) {
                // Sends the broadcast only within the app, to receivers registered for
                // GLSS_TOKEN_EXPIRED; this bridge does nothing else.
                LocalBroadcastManager
                    .getInstance(this@AppWebViewActivity)
                    .sendBroadcast(Intent("GLSS_TOKEN_EXPIRED"))
            }
        }
    }

    companion object ModuleProviderFactory {
        // Java callers reach the members below through this field.
        @JvmField
        val companion: ModuleProviderFactory = this

        // One factory shared by the legal-link spans; each sets its url before launching.
        val moduleHandlerFactory: ModuleHandlerFactory = DefaultModuleHandlerFactory()

        // Creates a new module handler factory on each call
        fun createModuleHandlerFactory(): ModuleHandlerFactory {
            return DefaultModuleHandlerFactory()
        }

        /**
         * builder and newBuilder both call createModuleHandlerFactory, so each call returns a new
         * factory, unlike the shared moduleHandlerFactory.
         */
        fun builder(): ModuleHandlerFactory = createModuleHandlerFactory()

        fun newBuilder(): ModuleHandlerFactory = createModuleHandlerFactory()

        // Opens the page at url.
        fun intentWithUrl(context: Context, url: String) {
            // The url travels under the URL extra and no intent flags are added, so the caller's
            // context decides which task the screen opens in.
            context.startActivity(Intent(context, AppWebViewActivity::class.java).putExtra("URL", url))
        }
    }

}
