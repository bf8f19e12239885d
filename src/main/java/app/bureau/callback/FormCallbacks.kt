/*
 * Setters for an element's title, text, enabled state and visibility.
 */
package app.bureau.callback

interface FormCallbacks {
    fun setTitle(title: String)
    fun setText(text: String)
    fun setEnabled(isEnabled: Boolean)
    fun setVisible(isVisible: Boolean)
}
