/*
 * Single-method callback through which a changed Boolean value is reported.
 */
package app.bureau.listeners

interface BooleanCallback {
    fun onValueChanged(value: Boolean)
}
