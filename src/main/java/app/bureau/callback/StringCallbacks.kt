/*
 * Reports start, result and error stages, each with one string value.
 */
package app.bureau.callback

interface StringCallbacks {
    fun onStart(value: String)
    fun onResult(value: String)
    fun onError(error: String)
}
