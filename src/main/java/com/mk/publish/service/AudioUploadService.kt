/*
 * Wraps FileUploader so the publish flow gets a JSON result instead of a bare address. beginUpload
 * builds one File from the node's path and forwards each uploader callback to the
 * UploadFileListener. On success the address is given twice, once inside the JSON and once as the
 * plain string, so a listener can read either one.
 */
package com.mk.publish.service

import android.content.Context
import com.hp.torderio.utils.FileUploader
import com.mk.publish.viewmodel.PublishFragmentViewModel
import org.json.JSONObject
import java.io.File

/**
 * Uploads a recorded audio file (the first node; name is the file's name) and reports
 * {"result": true, "url": ...} with the stored address; no file is a cancel.
 */
class AudioUploadService {

    interface UploadFileListener {
        fun onSuccess(returnData: JSONObject?, tastsResult: String?)

        fun onProgress(percentage: Long)

        fun onError(e: Throwable?)

        fun onCancel()
    }

    fun beginUpload(context: Context, name: String, files: ArrayList<PublishFragmentViewModel.SelectNode>, listener: UploadFileListener) {
        val node = files.firstOrNull()
        // Returning here means no File is built. onCancel is then the only callback, and no
        // progress or error follows.
        if (node == null) {
            listener.onCancel()
            return
        }
        val file = File(node.imagesPath)
        FileUploader(context, null, file, object : FileUploader.UploadCallback {
            // The uploader's error text is not passed on. Success always reports result true.
            override fun onSuccess(url: String?, error: String?) {
                val result = JSONObject()
                result.put("result", true)
                result.put("url", url)
                listener.onSuccess(result, url)
            }

            override fun onError(throwable: Throwable?) {
                listener.onError(throwable)
            }

            override fun onProgress(progress: Long) {
                listener.onProgress(progress)
            }
        })
    }
}
