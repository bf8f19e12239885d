/*
 * Declares three parameterless callbacks, for confirm, dismiss and retry actions.
 */
package app.callback2

interface ActionCallback {
    fun onConfirm()
    fun onDismiss()
    fun onRetry()
}
