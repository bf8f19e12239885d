/*
 * Tracks a named event, or notifies, each with a count flag and value.
 */
package app.bureau.callback

interface TrackingCallbacks {
    fun track(event: String, isCount: Boolean, value: String)
    fun notify(isCount: Boolean, value: String)
}
