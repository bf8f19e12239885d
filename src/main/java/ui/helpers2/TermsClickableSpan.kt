/*
 * Clickable text span that opens the ThirdPartyTc screen, passing either a generic terms flag or a
 * URL, always with a title. It draws itself in the primary color without an underline.
 */
package ui.helpers2

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melveTix.MainApplication
import com.melveTix.R
import com.calralia.paisabazar.calvafen.activity.ThirdPartyTc
import compat.ColorCompat

class TermsClickableSpan(
        private val activity: Activity,
        private val useGenericTnc: Boolean,
        private val url: String,
        private val title: String
) : ClickableSpan() {

    override fun onClick(textView: View) {

        Intent(activity, ThirdPartyTc::class.java).apply {
            if (useGenericTnc) {
                putExtra("bundle_data", "generic_tnc")
            } else {
                putExtra("url", url)
            }
            putExtra("titleKey", title)
            activity.startActivity(this)
        }
    }


    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first; the two lines after it override
        // the underline and the color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ColorCompat.Resolver.getColor(MainApplication.appContext, R.color.colorPrimary)
    }

}
