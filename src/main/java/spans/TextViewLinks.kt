package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the first occurrence of each pair's text in this TextView's text clickable, calling the
 * pair's listener on a tap. Texts not found are skipped. Used for the "Terms & Conditions" line of
 * the rectification card.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = SpannableString(text)
    for ((linkText, listener) in links) {
        val start = text.toString().indexOf(linkText)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod taps never reach the spans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
