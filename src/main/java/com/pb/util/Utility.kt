package com.pb.util

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pb.core.appWebView.ui.activity.AppWebViewActivity

/** Text helpers of the login and bureau consent screens. */
object Utility {

    /**
     * The bureau terms text with "Terms of Use" and "Privacy Policy" (first occurrence of each)
     * made into bold links that open those pages in the app's web view; text without them stays
     * plain.
     */
    @JvmStatic
    fun getSpannableTnCString(text: String, activity: Activity): SpannableString {
        val spannable = SpannableString(text)
        linkFirst(spannable, text, "Terms of Use", activity, "https://www.loanportal.example/terms-of-use?utm_source=app_android")
        linkFirst(spannable, text, "Privacy Policy", activity, "https://www.loanportal.example/privacy-policy?utm_source=app_android")
        return spannable
    }

    private fun linkFirst(spannable: SpannableString, text: String, label: String, activity: Activity, url: String) {
        val start = text.indexOf(label)
        if (start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppWebViewActivity.intentWithUrl(activity, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
                ds.color = Color.BLUE
            }
        }, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
