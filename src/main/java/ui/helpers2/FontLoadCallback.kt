package ui.helpers2

import android.graphics.Typeface
import fonts.FontLoader

class FontLoadCallback : FontLoader.FontCallback() {

    /**
     * Both outcomes are ignored, so a failed font load has no effect.
     */
    override fun onFailed(reason: Int) {}

    override fun onLoaded(typeface: Typeface) {}
}
