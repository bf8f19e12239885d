/*
 * WebView client for the payment page hosted by HealthReportPaymentFragment. It shows the shared
 * loading dialog while a page loads and checks URLs for an evreRoSubscription value of SUCCESS or
 * FAILURE, adding a PaymentSuccessFailureDialog and sending a payment status event when found.
 * Non-web schemes on redirects go to other apps through ACTION_VIEW, and tapped upi: links go to a
 * UPI app.
 */
package app.premium.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.utils.Logger
import com.calralia.paisabazar.calvafen.downloadReport.activity.HealthReportPaymentActivity
import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment
import app.bureau.listeners.PaymentSuccessFailureDialog
import app.ui.loading.LoadingDialog
import app.analytics.AnalyticsEventFactory

@Suppress("DEPRECATION")
class PaymentWebViewClient(val fragment: HealthReportPaymentFragment): WebViewClient() {

    fun handleExternalUrl(url: String?): Boolean {
        if (url != null && (!url.startsWith("http://") && !url.startsWith("https://"))) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.requireContext().startActivity(intent)
            } catch (e: Exception) {
                Logger.logTreeBroadcaster.error("shouldOverrideUrlLoading Exception:$e")
            }
            return true
        }
        return false
    }

    fun handlePaymentResult(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val intent = Intent()
            // This is null when the parameter is absent, which matches neither branch;
            // non-hierarchical URIs such as mailto: make this call throw, and the catch turns that
            // into false.
            val result = uri.getQueryParameter("evreRoSubscription")

            if (result.equals("SUCCESS", ignoreCase = true)) {
                (fragment.requireActivity() as HealthReportPaymentActivity).paymentStatus = true
                val bundle = Bundle()
                bundle.putBoolean("IS_PAYMENT_SUCCESS", true)
                val dialog = PaymentSuccessFailureDialog.newInstance(bundle, FragmentMode.DIALOG)
                fragment.parentFragmentManager.beginTransaction()
                    .add(dialog, PaymentSuccessFailureDialog::class.java.simpleName)
                    .commit()
                // track payment status is success
                trackPaymentStatus(true)
                return true
            } else if (result.equals("FAILURE", ignoreCase = true)) {
                val bundle = Bundle()
                bundle.putBoolean("IS_PAYMENT_SUCCESS", false)
                val dialog = PaymentSuccessFailureDialog.newInstance(bundle, FragmentMode.DIALOG)
                fragment.parentFragmentManager.beginTransaction()
                    .add(dialog, PaymentSuccessFailureDialog::class.java.simpleName)
                    .commit()
                trackPaymentStatus(false)
                return true
            }
        } catch (e: Exception) {
            Logger.logTreeBroadcaster.error(e)
        }
        return false
    }

    fun trackPaymentStatus(isSuccess: Boolean) {
        // Only the label differs between outcomes; the category and action are fixed.
        val label = if (isSuccess) "success_chr" else "failure_chr"

        val eventData = hashMapOf(
            "category" to "Payment_status_",
            "action" to "viewed",
            "label" to label
        )

        val analyticsEvent = AnalyticsEventFactory.create(
            Product.BUREAU.product,
            "viewed",
            eventData
        )

        AnalyticsManager.routeEvent(analyticsEvent, fragment.requireContext())
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.activity?.let {
            // Nothing runs, not even the result check, once the host activity is gone or
            // finishing.
            if (it.isFinishing) return
            LoadingDialog.controller.dismissDialog()
            super.onPageFinished(view, url)

            handlePaymentResult(url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.activity?.let {
            if (it.isFinishing) return
            LoadingDialog.controller.showWithMessage(fragment.requireActivity(), false, "")
        }

        super.onPageStarted(view, url, favicon)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // A result URL is consumed here and never loaded; anything else falls through to the
        // scheme check.
        return if (handlePaymentResult(url)) true else handleExternalUrl(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Redirects get the same checks as the string overload. Direct navigations only intercept
        // upi: links, so a result URL reached that way loads and is caught in onPageFinished.
        return if (request.isRedirect) {
            var url = request.url.toString()
            if (handlePaymentResult(url)) return true
            url = request.url.toString()
            handleExternalUrl(url)
        }else {
            val URL = request.url.toString()
            if (URL.startsWith("upi:")) {
                val packageManager = fragment.activity?.packageManager
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(request.url.toString())
                // This is null when no installed app handles the upi intent, or when the fragment
                // has no activity.
                if (packageManager?.let { intent.resolveActivity(it) } != null) {
                    fragment.activity?.startActivity(intent)
                } else {
                    Toast.makeText(
                        fragment.requireContext(), "No apps available that support UPI",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Returning true in both cases keeps the WebView from loading the upi: link
                // itself.
                true
            } else {
                false
            }
        }
    }
}
