/*
 * Updates a caption and the look of the edit field on every text change. For a required input, the
 * caption shows the current length against maxLength followed by the support text. Empty text
 * switches the field to 12sp sans-serif. Non-empty text switches it to 16sp and asks
 * ResourcesCompat for the medium font, which is applied through a callback. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import com.pb.core.utils.gone
import com.melveTix.utils.widget.PbEditText

import androidx.core.content.res.ResourcesCompat
import com.calralia.paisabazar.R

class CaptionTextWatcher(
    private val input: PbEditText,
    private val caption: TextView,
    private val editField: EditText
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (input.required) {
            // With 12 characters, a maxLength of 50 and the support text "chars", this reads "12 /
            // 50 chars".
            caption.text = "${s.length} / ${input.maxLength} ${input.supportText}"
        }
        input.tvCaption.gone(false)
        if (s.isEmpty()) {
            editField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            editField.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        } else {
            editField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            try {
                // A null handler makes ResourcesCompat deliver the callback on the UI thread,
                // possibly after later text changes.
                ResourcesCompat.getFont(
                    editField.context,
                    R.font.medium,
                    object : ResourcesCompat.FontCallback() {
                        override fun onFontRetrieved(typeface: Typeface) {
                            // The text is checked again when the font arrives, so a field that was
                            // emptied in the meantime keeps the sans-serif face set for empty
                            // text.
                            if (s.isNotEmpty()) editField.typeface = typeface
                        }

                        override fun onFontRetrievalFailed(reason: Int) {}
                    }, null)
            } catch (exception: Resources.NotFoundException) {
                // A missing font keeps the current typeface.
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
}
