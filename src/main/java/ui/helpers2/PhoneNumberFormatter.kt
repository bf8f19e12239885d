/*
 * Formats a phone number as it is typed by rewriting the EditText inside onTextChanged. The edit
 * position and the count of removed characters choose a rule that prepends 0, inserts the
 * separator or trims the text. The result is then set back and the cursor moved to the end. The
 * watcher is not attached here; callers add it to the EditText.
 */
package ui.helpers2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.regex.Pattern
import text.lastChar
import text.padSeparator
import text.withoutLast

class PhoneNumberFormatter(
        val input: EditText,
        private val separator : String?) {

    val watcher = object : TextWatcher{

        // setText below re-enters onTextChanged, and this flag makes that nested call return at
        // once, which prevents endless recursion.
        private var skipNext = false

        override fun afterTextChanged(s: Editable) {}

        private fun appendSeparator(s: String): String {
            return s + separator
        }

        override fun onTextChanged(seq: CharSequence, start: Int, before: Int, count: Int) {
            if (skipNext) {
                skipNext = false
                return
            }

            // On every handled change, characters beyond the 14th are dropped.
            var sub = if (input.text.length >= 14)
                input.text.toString().substring(0, 14)
            else
                input.text.toString()

            if(start == 0 && before == 0) {

                val startCheck = Pattern.compile("[4-9]")

                // matches() tests the whole text, so only a lone first digit from 4 to 9 gets 0
                // prepended, e.g. 7 becomes 07 and then 07 plus the separator.
                if(startCheck.matcher(sub).matches())
                    sub = "0$sub"

                if(sub.length == 2)
                    sub = appendSeparator(sub)

            } else if (sub.length == 6) {

                // The whole text must be two digits, the separator and a digit from 2 to 9, so
                // with six characters this matches only when the separator is three characters
                // long.
                val lengthCheck = Pattern.compile("\\d{2}$separator[2-9]")

                if(lengthCheck.matcher(sub).matches())
                    sub = sub.padSeparator(separator, "${separator}0")

                if(sub.length == 7)
                    sub = appendSeparator(sub)


            } else if(start == 1 && before == 0) {
                // Typing at position 1 keeps the first two characters and adds the separator;
                // position 2 does the same and puts the typed character after it.
                sub = appendSeparator(seq.subSequence(0, 2).toString())

            } else if(start == 2 && before == 0) {
                sub = appendSeparator(seq.subSequence(0, 2).toString()) + seq.lastChar()

            } else if (start == 6 && before == 0) {
                sub = appendSeparator(seq.subSequence(0, 7).toString())

            } else if (start == 7 && before == 0) {
                sub = appendSeparator(seq.subSequence(0, 7).toString()) + seq.lastChar()

            } else if (start == 5 && before == 1) {
                sub = seq.withoutLast().toString()

            } else if (start == 10 && before == 1) {
                sub = seq.withoutLast().toString()
            }

            skipNext = true

            input.setText(sub)
            // The caret always lands at the end, even after an edit in the middle.
            input.setSelection(input.text.length)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    }

}
