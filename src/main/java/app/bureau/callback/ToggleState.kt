/*
 * Reads and sets an on state, and reports locked and hidden states.
 */
package app.bureau.callback

interface ToggleState {
    fun isOn(): Boolean
    fun setOn(on: Boolean)
    fun isLocked(): Boolean
    fun isHidden(): Boolean
}
