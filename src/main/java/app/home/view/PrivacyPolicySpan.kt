/*
 * Clickable span that opens the privacy policy page in the app web view, drawn as fake-bold blue
 * text with no underline.
 */
package app.home.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.module.home.view.fragment.HomeFragment
import webview.DefaultModuleHandlerFactory

class PrivacyPolicySpan(private val fragment: HomeFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Other spans set their own URL on this same static factory, so setUrl runs right before
        // createLauncher on every click.
        val activityLauncher = (AppWebViewActivity.moduleHandlerFactory as DefaultModuleHandlerFactory).apply {
            this.setUrl("https://www.loanportal.example/privacy-policy?utm_source=app_android")
        }.createLauncher()
        activityLauncher.launch(fragment.requireActivity())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.BLUE
        ds.isFakeBoldText = true
    }
}
