/*
 * Font callback whose success and failure handlers both do nothing, so load results are ignored.
 */
package ui.helpers2

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

class FontLoadCallback : ResourcesCompat.FontCallback() {

    override fun onFontRetrievalFailed(reason: Int) {}

    override fun onFontRetrieved(typeface: Typeface) {}
}
