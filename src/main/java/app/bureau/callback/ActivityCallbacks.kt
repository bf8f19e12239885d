/*
 * Callbacks to open or close a screen for an Activity, and to toggle loading.
 */
package app.bureau.callback

import android.app.Activity

interface ActivityCallbacks {
    fun openScreen(clazz: Activity)
    fun closeScreen(clazz: Activity)
    fun setLoading(isLoading: Boolean)
}
