/*
 * Response body wrapper that delegates type and length to the wrapped body but reads through a
 * ProgressSource that reports to progressListener.
 */
package downloadprogress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

internal class ProgressResponseBody(val responseBody: ResponseBody, val progressListener: Function3<Long, Long, Boolean, Unit>) :
    ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        // The source is created once and cached, so repeated source() calls share one stream and
        // one running byte count.
        if (bufferedSource == null) {
            bufferedSource = ProgressSource(responseBody.source(), this).buffer()
        }
        return bufferedSource!!
    }
}
