/*
 * A clickable text span that draws its text underlined in the blue color resource, resolved
 * through the given TextView's context. Any click calls the listener with the fixed string
 * "clicked".
 */
package com.pb.core.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pb.core.R

class LinkSpan (private val listener: (String) -> Unit,
                private val textView: TextView
) : ClickableSpan() {

    private val underlineText: Boolean = true

    @ColorRes private val colorRes: Int = R.color.blue

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underlineText
        textPaint.color = ContextCompat.getColor(textView.context, colorRes)
    }

    /**
     * The clicked view argument is not used, so every span reports the same string.
     */
    override fun onClick(textView: View) {
        listener.invoke("clicked")
    }
}
