package app.sink

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/** A sink that swallows [IOException]s instead of propagating them.
 *
 * Once an [IOException] is thrown, the stream is flagged as [failed] and all
 * subsequent writes are silently skipped.
 *
 * @param delegate The underlying sink to wrap.
 * @param onError Callback invoked exactly once when the first [IOException] occurs.
 */
class FaultHidingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /** Whether an [IOException] has already been swallowed. */
    var failed: Boolean = false

    /**
     * After a failure, bytes are still skipped from source so the caller sees them consumed, as if
     * written.
     */
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // Set before onError, so later writes, flushes and closes return early and onError
            // runs at most once.
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        // After a failure, close is skipped and the delegate is never closed here.
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
