/*
 * Turns a base64 string into a file in the downloads area and opens it in a viewer app. The work
 * runs only when read-storage permission is granted and the string is non-empty; otherwise the
 * call does nothing. Decoding and saving run on a background coroutine, and the viewer is started
 * back on the main thread. Any exception in decoding, saving or opening is caught, so no file is
 * opened and the caller is not told.
 */
package com.pb.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DecoderUtil {

    /**
     * The MIME type is set on the view intent so that only apps handling that type are offered.
     */
    enum class FileType(val mimeType: String) {
        PDF("application/pdf"),
        ZIP("application/zip"),
        JPEG("image/jpeg"),
        PNG("image/png")
    }

    fun decodeToFile(context: Context, encodedString: String, fileType: FileType) {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && encodedString.isNotEmpty()
        ) {
            // This `when` has no else branch, so adding a FileType constant will not compile until
            // its extension is added here. For example, ZIP gives ".zip".
            val fileExtension = '.' + when (fileType) {
                FileType.ZIP -> "zip"
                FileType.PDF -> "pdf"
                FileType.PNG -> "png"
                FileType.JPEG -> "jpeg"
            }

            // GlobalScope is not tied to any lifecycle, so this call returns at once and the work
            // outlives the caller.
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    // java.util.Base64 exists only from API 26. Older devices use the Android
                    // decoder instead. A malformed string makes the decoder throw, and the catch
                    // below handles it.
                    val bytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        java.util.Base64.getDecoder().decode(encodedString)
                    } else {
                        android.util.Base64.decode(encodedString, android.util.Base64.DEFAULT)
                    }

                    // Locale.ENGLISH keeps the digits ASCII in the file name. The time has
                    // one-second resolution, so two saves in the same second get the same name.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val currentDate = sdf.format(Date())

                    val fileUri = bytes?.let {
                        DownloadFiles.saveBytesToDownloads(
                            context,
                            it,
                            "Acme_File - $currentDate$fileExtension",
                            fileType
                        )
                    }

                    // Open the saved file on the main thread
                    withContext(Dispatchers.Main) {
                        // When saving gives back no uri, nothing is opened.
                        if (fileUri != null) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(fileUri, fileType.mimeType)
                            // NEW_TASK is needed because the application context starts the
                            // activity; NO_HISTORY keeps the viewer off the back stack; the read
                            // grant lets the viewer open the saved file's content uri.
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            context.applicationContext.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
