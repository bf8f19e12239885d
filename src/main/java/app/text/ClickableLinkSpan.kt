/*
 * A span drawn as bold green_light text without underline. A click collapses the selection to the
 * start of the text, redraws the view, and calls the listener in linkAction. The pair's String is
 * not read here.
 */
package app.text

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calralia.paisabazar.R

class ClickableLinkSpan(
        val textView: TextView,
        val linkAction: Pair<String, View.OnClickListener>,
) : ClickableSpan() {

    override fun onClick(view: View) {
        val widget = view as TextView
        val s = widget.text
        // The cast throws unless the clicked view's text is Spannable.
        Selection.setSelection(s as Spannable, 0)
        view.invalidate()
        linkAction.second.onClick(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isFakeBoldText = true
        ds.color = ContextCompat.getColor(textView.context, R.color.green_light)
        ds.isUnderlineText = false
    }
}
