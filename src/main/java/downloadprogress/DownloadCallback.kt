/*
 * Callback contract for delivering the Uri of a finished download.
 */
package downloadprogress

import android.net.Uri

interface DownloadCallback {
    fun onDownloaded(uri: Uri?)
}
