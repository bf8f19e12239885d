/*
 * Contract for something that can be shown and hidden on demand.
 */
package app.bureau.callback

interface Dismissible {
    fun show()
    fun hide()
}
