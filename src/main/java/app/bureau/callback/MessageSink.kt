/*
 * Shows a message or an error, and offers a dismiss call.
 */
package app.bureau.callback

interface MessageSink {
    fun showMessage(message: String)
    fun showError(error: String)
    fun dismiss()
}
