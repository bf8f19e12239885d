/*
 * Hosts a WebView that renders payment HTML passed in the "redirectUrl" argument, then closes its
 * activity with a payment result. initViews sets up the WebView, registers two JavaScript bridges
 * named "Android" and "checkoutUpiIntent", shows a loading dialog and loads the HTML. Separately,
 * onCreate listens on the parent fragment manager for a bundle under PAYMENT_RESULT_KEY. When that
 * bundle arrives, it maps the isRetry and isSuccess flags to intent extras, sets RESULT_OK and
 * finishes the activity.
 */
package com.calralia.paisabazar.calvafen.downloadReport.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.ui.contract.BaseViewFragment
import com.pb.core.utils.clearWebViewData
import android.webkit.WebView
import app.ui.loading.LoadingDialog
import app.premium.ui.PaymentWebViewClient

class HealthReportPaymentFragment : BaseViewFragment() {
    private val TAG = "HealthReportPayment"

    companion object {
        /** Request key of the payment result (isRetry / isSuccess) that the payment dialogs set. */
        const val PAYMENT_RESULT_KEY = "PAYMENT_RESULT"
    }

    /**
     * The view is looked up again on every access, so this works only while the fragment's view
     * exists; requireView throws before onCreateView or after onDestroyView.
     */
    private val webView: WebView get() = requireView().findViewById(R.id.webView)!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_report_payment
    }

    override fun initViews(view: View) {
        webView.clearWebViewData()
        webView.settings.allowFileAccess = true
        webView.settings.setPluginState(WebSettings.PluginState.ON);
        webView.settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.settings.setBuiltInZoomControls(true);
        webView.settings.setDisplayZoomControls(true);
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.addJavascriptInterface(AndroidBridge(), "Android")
        webView.addJavascriptInterface(
            UpiIntentBridge(), "checkoutUpiIntent"
        )
        // This replaces the plain WebViewClient assigned above, because the later assignment is
        // the one in effect.
        webView.webViewClient = PaymentWebViewClient(this)
        webView.webChromeClient = WebChromeClient()
        val bData = requireArguments()
        // A missing or empty argument loads nothing and shows no dialog, while requireArguments
        // throws if the fragment has no arguments at all.
        if (!TextUtils.isEmpty(bData.getString("redirectUrl"))) {
            val url = Uri.parse(bData.getString("redirectUrl"))
            val uriBuilder = url.buildUpon()
            uriBuilder.appendQueryParameter("redirect", "true")
            // Nothing in this class dismisses this dialog.
            LoadingDialog.controller.showWithMessage(requireActivity(), false, "")
            // The "redirectUrl" argument is loaded as HTML content, not navigated to
            webView.loadData(
                bData.getString("redirectUrl")!!,
                "text/html",
                "UTF-8"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate with the fragment as lifecycle owner, so a result is
        // delivered only once the fragment is at least started.
        parentFragmentManager.setFragmentResultListener(
            PAYMENT_RESULT_KEY,
            this,
            { _: String, bundle: Bundle ->
                val data = Intent()
                // isRetry is checked before isSuccess, so a bundle with both set to true gives
                // PAYMENT_STATUS false and RETRY_PAYMENT true. Missing keys read as false, so an
                // empty bundle gives PAYMENT_STATUS false.
                if (bundle.getBoolean("isRetry")) {
                    data.putExtra("PAYMENT_STATUS", false)
                    data.putExtra("RETRY_PAYMENT", true)

                } else if (bundle.getBoolean("isSuccess")) {
                    data.putExtra("PAYMENT_STATUS", true)
                } else {
                    data.putExtra("PAYMENT_STATUS", false)
                }
                data.putExtra("PAYMENT_PAGE_BACK", false)
                // RESULT_OK is sent for failures too, so callers must read PAYMENT_STATUS; if the
                // fragment is detached, activity is null and nothing is set or finished.
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            },
        )
    }

    class AndroidBridge {
        @JavascriptInterface
        fun postMessage(str: String) {

        }
    }

    class UpiIntentBridge {
        /**
         * Page scripts see this as checkoutUpiIntent.enableUpiIntentPureWebView(), which always
         * returns true; JavascriptInterface calls arrive on a WebView thread, not the main thread.
         */
        @JavascriptInterface
        @Synchronized
        fun enableUpiIntentPureWebView(): Boolean {
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
