/*
 * Clickable span for a contract link. A click opens the in-app web view on contractUrl, titled
 * with contractVersionId, and drawing sets the link colour with no underline.
 */
package app.ui.contract

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.core.base.fragments.PuckarContractFragment
import webview.DefaultModuleHandlerFactory
import webview.ModuleHandlerFactory

class ContractLinkSpan(
    val contractUrl: String,
    val contractVersionId: String,
    val fragment: PuckarContractFragment
) : ClickableSpan() {

    /**
     * Always false, so updateDrawState turns off the default link underline.
     */
    val underlined: Boolean = false

    override fun onClick(textView: View) {
        val factory: ModuleHandlerFactory = AppWebViewActivity.newBuilder()
        val url = contractUrl
        // The builder returned by newBuilder must be a DefaultModuleHandlerFactory, or this cast
        // throws.
        val handler = factory as DefaultModuleHandlerFactory
        handler.setUrl(url)
        val launcher = handler.setTitle(contractVersionId)
        // Throws if the fragment is no longer attached to an activity when the link is tapped.
        val activity = fragment.requireActivity()
        launcher.start(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        // Falls back to blue while the fragment is detached, because requireActivity would throw
        // then.
        val linkColor = if (fragment.activity != null) {
            androidx.core.content.ContextCompat.getColor(fragment.requireActivity(), 2131099932)
        } else {
            Color.BLUE
        }
        ds.color = linkColor
    }
}
