/*
 * Holds a view, its activity, the activity's InputMethodManager and a Handler bound to the
 * constructing thread's Looper. Construct it on a thread that has a Looper, because Handler()
 * throws otherwise.
 */
package ui.helpers2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardController(
        val view: View,
        val activity: Activity
) {
    val handler = Handler()
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
