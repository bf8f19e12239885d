/*
 * Adapts TextWatcher to one callback that receives the full text after each change. The before and
 * during hooks do nothing.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(val callback: (text: String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable arrives as the string "null".
        callback.invoke(editable.toString())
    }
}
