/*
 * Copies an image file into the device's shared image collection through MediaStore and reports
 * whether the copy finished. It first inserts a MediaStore row named after the file with the given
 * MIME type. It then streams the file's bytes into the output stream opened for that row's URI.
 */
package app.courses.listener

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import java.io.InputStream
import java.io.OutputStream

class ImageSaver {
    companion object{
        fun saveToGallery(mContext: Context, imageFilePath: File, type: String): Boolean {
            var contentUri: Uri? = null
            try {
                // Any exception from the insert is swallowed and leaves contentUri null, which
                // makes the method return false below.
                contentUri = mContext.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, imageFilePath.name)
                        put(MediaStore.Images.Media.MIME_TYPE, type)
                    })
            } catch (_: Exception) {
            }
            // Both a created row and an existing source file are needed; otherwise the result is
            // false.
            if (contentUri != null && imageFilePath.exists()) {
                var buf: InputStream? = null
                var os: OutputStream? = null
                try {
                    buf = imageFilePath.inputStream()
                    os = mContext.contentResolver.openOutputStream(contentUri)
                    val b = ByteArray(4096)
                    var len: Int
                    // Copies in 4096-byte chunks until read returns -1.
                    while (buf.read(b).also { len = it } != -1) {
                        os!!.write(b, 0, len)
                    }
                    os!!.flush()
                    os.close()
                    buf.close()
                    return true
                } catch (e: Exception) {
                    return false
                } finally {
                    // Runs after both success and failure, and close errors are caught so they
                    // cannot replace the returned value.
                    try { os?.close() } catch (_: Exception) { }
                    try { buf?.close() } catch (_: Exception) { }
                }
            } else {
                return false
            }
        }
    }
}
