/*
 * Forwarding source that totals the bytes read and reports them, with the expected length, to the
 * owning body's listener after every read.
 */
package downloadprogress

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

internal class ProgressSource(delegate: Source, private val responseBody: ProgressResponseBody) :
    ForwardingSource(delegate) {

    private var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        // At end of stream the read returns -1, which adds nothing, and that call reports done as
        // true.
        bytesRead += if (read != -1.toLong()) read.toLong() else 0.toLong()
        responseBody.progressListener.invoke(bytesRead, responseBody.responseBody.contentLength(), read == -1.toLong())
        return read
    }
}
