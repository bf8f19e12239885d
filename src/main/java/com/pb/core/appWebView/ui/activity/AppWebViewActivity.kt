package com.pb.core.appWebView.ui.activity

import app.webview.actions.IgnoredWebViewAction
import app.webview.actions.NoopWebViewAction
import app.webview.actions.PlaceholderWebViewAction
import app.webview.actions.RedirectionAction
import app.webview.actions.VirtualPageviewAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.media.b_2
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import webview.ChromeClient
import webview.UrlOverrideClient
import com.pb.core.appWebView.models.ArticlesInput
import com.pb.core.appWebView.models.CCInput
import com.pb.core.appWebView.models.JsInterfaceCallback
import com.pb.core.appWebView.models.MFInput
import com.pb.core.appWebView.models.PLInput
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.utils.clearWebViewData
import com.pb.core.utils.gone
import com.pb.core.utils.show
import bills.databinding.WebViewBinding
import factory.DefaultModuleHandlerFactory
import factory.ModuleHandlerFactory
import handler.WebViewModuleHandler
import app.ui.loading.LoadingDialog
import sso.createToken
import app.sync2.AccountSyncer
import app.webview2.WebViewViewModel

class AppWebViewActivity : PbBaseActivity<WebViewBinding, WebViewViewModel>(WebViewViewModel::class) {

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    lateinit var webViewModuleHandler: WebViewModuleHandler

    override fun onBindingReady() {

        val inputData = viewModel.inputData

        webViewModuleHandler = when (inputData) {
            is MFInput -> PlaceholderWebViewAction()
            is PLInput -> IgnoredWebViewAction()
            is CCInput -> VirtualPageviewAction()
            is ArticlesInput -> RedirectionAction()
            else -> NoopWebViewAction()
        }

        if (viewModel.showHeader) {
            binding.webViewToolbar.show()
            setSupportActionBar(binding.webViewToolbar)
            supportActionBar?.p(true)
            supportActionBar?.o(true)

            val headerColor = viewModel.headerColor.takeIf { it != -1 }
            if (headerColor != null) {
                binding.webViewToolbar.setBackgroundColor(headerColor colorFrom this )
            }

            viewModel.title?.let {
                supportActionBar?.v(it)
            }

            val headerIcon = viewModel.headerIcon.takeIf { it != -1 }
            if (headerIcon != null) {
                binding.headerIcon.show()
                binding.headerIcon.setImageResource(headerIcon)
            }
        } else {
            binding.webViewToolbar.gone(false)
        }

        with(binding.webView) {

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

            addJavascriptInterface(OnMessageBridge(), "OnMessage")
            addJavascriptInterface(LogoutBridge(), "Android")

            webViewClient = if (viewModel.url.contains("appsflyer")) {
                UrlOverrideClient(activity = this@AppWebViewActivity)
            } else {
                WebViewClient()
            }

            webChromeClient = ChromeClient(activity = this@AppWebViewActivity)


            var targetUrl = viewModel.url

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

            if (viewModel.fromNotification) {
                val config = AccountSyncer.getInstance().token
                val token = createToken(activity = this@AppWebViewActivity, config = config)

                targetUrl = Uri.parse(targetUrl)
                    .buildUpon()
                    .appendQueryParameter("glssKey", token)
                    .appendQueryParameter("siteId", config.siteId)
                    .build()
                    .toString()
            }

            loadUrl(targetUrl)

            LoadingDialog.hide(this@AppWebViewActivity, false, "")
        }
    }

    private infix fun Int.colorFrom(activity: Activity): Int {
        return ContextCompat.getColor(
            activity,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 1) {
            val callback = filePathCallback
            if (callback != null) {

                var uri: Uri? = null

                if (intent != null && resultCode == RESULT_OK) uri = intent.data

                if (uri != null) callback.onReceiveValue(arrayOf(uri))

                filePathCallback = null

            }
        }
    }

    override fun createBinding(): WebViewBinding =
        WebViewBinding.inflate(layoutInflater)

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
        @JavascriptInterface
        fun handleResponse(token: String) {
            webViewModuleHandler.handleMessage(
                activity = this@AppWebViewActivity,
                message = token,
                data = viewModel.inputData
            )
        }

        @JavascriptInterface
        fun postMessage(token: String) {
            webViewModuleHandler.handleMessage(
                activity = this@AppWebViewActivity,
                message = token,
                data = viewModel.inputData
            )

        }

    }

    /**
     * JavaScript bridge exposed as "Android"; broadcasts token expiry on a LOGOUT event.
     */
    internal inner class LogoutBridge {
        @JavascriptInterface
        fun postMessage(value: String?) {
            val message = b_2.b(value, JsInterfaceCallback::class.java)
            if (message.eventType.equals("LOGOUT", ignoreCase = true)) {
                LocalBroadcastManager
                    .getInstance(this@AppWebViewActivity)
                    .sendBroadcast(Intent("GLSS_TOKEN_EXPIRED"))
            }
        }
    }

    companion object {
        // Creates a new module handler factory on each call
        fun createModuleHandlerFactory(): ModuleHandlerFactory {
            return DefaultModuleHandlerFactory()
        }
    }

}
