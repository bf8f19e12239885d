/*
 * Delivers one result as a boolean flag and two strings.
 */
package app.bureau.callback

interface ResultCallback {
    fun onResult(flag: Boolean, first: String, second: String)
}
