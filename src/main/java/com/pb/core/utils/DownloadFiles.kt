/*
 * Saves downloaded or in-memory file content and finds it again later, choosing storage by API
 * level. On API 29 and above, entries go into the MediaStore Downloads collection. Below that,
 * files go into a credit_report folder under the app's internal files directory and are returned
 * as FileProvider content URIs. findDownloadUri looks in the same two places that saveToDownloads
 * and saveBytesToDownloads write to, matching by file name.
 */
package com.pb.core.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

object DownloadFiles {
    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for this authority.
     */
    fun getFileProviderUri(context: Context, authority:String, file: File): Uri {
        return   FileProvider.getUriForFile(context,authority,file)
    }

    fun findDownloadUri(context: Context, filenameWithExtension: String, authority: String): Uri? {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val projection = arrayOf(
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DISPLAY_NAME
            )
            // Rows are sorted newest-modified first, so when several entries share a name, the
            // most recently modified one wins. A null cursor leaves uri null.
            context.contentResolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Downloads.DATE_MODIFIED + " DESC"
            )?.use { c ->
                val idColId = c.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                val nameColId = c.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)
                while (true) {
                    if (!c.moveToNext()) break
                    val displayName = c.getString(nameColId)
                    val id = c.getLong(idColId)
                    // The match is exact and case-sensitive: "report.pdf" does not find
                    // "Report.pdf".
                    if (displayName == filenameWithExtension) {
                        uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                        break
                    }
                }
            }
        } else {
            // Below API 29, a URI is returned only if the file already exists, and it is built
            // with the caller's authority rather than the package-based one the save methods use.
            val pdfPath = context.filesDir.absolutePath + "/credit_report/" + filenameWithExtension
            val pdfFile = File(pdfPath)
            if (pdfFile.exists()) {
                uri = getFileProviderUri(context, authority,pdfFile)
            }
        }
        return uri
    }

    /**
     * Returns the content URI of the saved file. On API 29 and above, a failed insert throws;
     * below that, every failure returns null.
     */
    fun saveToDownloads(
        context: Context,
        body: ResponseBody?,
        fileName: String,
        mimeType: String?, subDir: String?
    ): Uri? {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // >= API 29
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            if (mimeType != null) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            // While IS_PENDING is 1, the new entry is hidden from other apps; it is cleared only
            // after the body has been written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // For example, subDir "reports" gives the relative path "Download/reports".
            if (subDir != null) {
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS
                            + File.separator + subDir
                )
            } else {
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS
                )
            }

            // makes or gets a new file in that storage area
            val resolver = context.contentResolver
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                // stream that writes to file
                resolver.openOutputStream(uri).use { out ->
                    if (out != null) {
                        val sink = out.sink().buffer()
                        // A null body still leaves an empty entry, which is then marked not
                        // pending.
                        body?.source()?.let { sink.writeAll(it) }
                        sink.close()
                    }
                }

                // update the file status (it's no longer pending)
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            if (uri == null) throw RuntimeException("MediaStore failed for some reason")
        } else { // < API 29
            val pdfFolder = File(context.filesDir.absolutePath + "/credit_report")
            var hasFolder = true
            if (!pdfFolder.exists()) {
                hasFolder = pdfFolder.mkdirs()
            }
            // Returns null when the folder cannot be created or body is null. Any exception during
            // the write is logged and also yields null.
            if (hasFolder && body != null) {
                try {

                    val pdfFile = File(pdfFolder.toString() + "/" + fileName)
                    val fos = FileOutputStream(pdfFile)
                    // The whole body is collected in memory in 16 KB reads and then written to the
                    // file in one call.
                    val baos = ByteArrayOutputStream()
                    val buf = ByteArray(16384)
                    var len = 0

                    val baf = body.byteStream()
                    while (baf.read(buf, 0, buf.size).also { len = it } != -1) {
                        baos.write(buf, 0, len)
                    }
                    baos.flush()
                    fos.write(baos.toByteArray())
                    fos.close()
                    fos.flush()

                    // The authority is fixed to the package name plus ".provider", so the provider
                    // must be declared under that name.
                    uri = getFileProviderUri(context, context.applicationContext.packageName + ".provider", pdfFile)


                } catch (e: Exception) {
                    Log.e("FILE_SYSTEM", "${e.message}: $e")
                }
            }
        }
        return uri
    }

    fun saveBytesToDownloads(
        context: Context,
        byteCode: ByteArray,
        fileName: String,
        fileType: DecoderUtil.FileType
    ) :Uri?{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // >= API 29
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, fileType.mimeType)
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS
            )

            // makes or gets a new file in that storage area
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

            // Unlike saveToDownloads, this path sets no IS_PENDING flag. If openOutputStream
            // returns null, nothing is written but the URI is still returned.
            resolver.openOutputStream(uri!!)?.use { it.write(byteCode) }
            return uri
        } else { // < API 29
            val targetDir = context.filesDir.absolutePath + "/credit_report"
            // The credit_report folder is created when missing; if the write still fails null is
            // returned.
            File(targetDir).mkdirs()
            val pdfFile = File(targetDir+ "/" + fileName)

            try {
                val fos = FileOutputStream(pdfFile)
                fos.write(byteCode)
                fos.close()
                fos.flush()
                val uri = getFileProviderUri(context, context.applicationContext.packageName + ".provider", pdfFile)
                return uri
            } catch (e: IOException) {
                // Only IOException is caught and turned into null; other exceptions reach the
                // caller.
                Logger.logTreeBroadcaster.debug("Save PDF Failed", e.localizedMessage)
                return null
            }
        }
    }

}
