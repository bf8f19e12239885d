/*
 * Wraps a click action so that taps arriving within minIntervalMillis of the last accepted tap are
 * dropped.
 */
package app.click

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val clickAction: (View) -> Unit) :
    View.OnClickListener {
    private var lastClickTime: Long = 0
    /**
     * Can be changed per instance; with 1500, a tap 1200 ms after the last accepted one is
     * ignored.
     */
    var minIntervalMillis: Int = 1500

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < minIntervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        clickAction(v)
    }
}
