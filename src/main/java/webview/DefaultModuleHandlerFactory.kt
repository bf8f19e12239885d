package webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pb.core.appWebView.models.CCInput
import com.pb.core.appWebView.models.MFInput
import com.pb.core.appWebView.models.WebViewInput
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.core.utils.UrlParamResolver

/**
 * Collects the page address, title and journey input of an in-app web page and starts
 * AppWebViewActivity with them, under the extras its view model reads.
 */
class DefaultModuleHandlerFactory : ModuleHandlerFactory {
    private var pageUrl: String = ""
    private var pageTitle: String? = null
    private var inputData: WebViewInput? = null
    private var pageData: String? = null

    fun setUrl(url: String): DefaultModuleHandlerFactory = apply { pageUrl = url }

    fun setTitle(title: String?): DefaultModuleHandlerFactory = apply { pageTitle = title }

    fun setCcInput(input: CCInput): DefaultModuleHandlerFactory = apply { inputData = input }

    fun setMfInput(input: MFInput): DefaultModuleHandlerFactory = apply { inputData = input }

    /** The text a journey hands the page (WebViewModule.openForMF's extra), under "DATA". */
    fun setData(data: String?): DefaultModuleHandlerFactory = apply { pageData = data }

    fun build(): DefaultModuleHandlerFactory = this

    fun createLauncher(): DefaultModuleHandlerFactory = this

    fun getIntent(context: Context): Intent {
        val bundle = Bundle()
        // An address with placeholders ({glssKey}, {siteId}, ...) gets them filled by the core's resolver.
        bundle.putString("URL", if (pageUrl.contains('{')) UrlParamResolver().resolveUrl(pageUrl) else pageUrl)
        pageTitle?.let { bundle.putString("TITLE", it) }
        inputData?.let { bundle.putSerializable("INPUT_DATA", it) }
        pageData?.let { bundle.putString("DATA", it) }
        return Intent(context, AppWebViewActivity::class.java).putExtras(bundle)
    }

    fun createIntent(context: Context): Intent = getIntent(context)

    fun start(context: Context) {
        context.startActivity(getIntent(context))
    }

    fun launch(context: Context) {
        start(context)
    }
}
