/*
 * Callback reporting the new checked state of a two-state control.
 */
package callbacks

interface ToggleListener {
    fun onStateChanged(isChecked: Boolean)
}
