/*
 * Callback contract giving implementers a retry hook and an onDismiss2 hook.
 */
package app.listener

interface RefreshListener {
    fun onRetry()
    fun onDismiss2()
}
