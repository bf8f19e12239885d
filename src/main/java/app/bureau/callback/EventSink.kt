/*
 * Receives events to log, each with a tag and a message.
 */
package app.bureau.callback

interface EventSink {
    fun logEvent(event: String, tag: String, message: String)
}
