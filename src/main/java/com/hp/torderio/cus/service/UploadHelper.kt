/*
 * Uploads the photos queued in the shared photo selector one at a time, or passes an audio upload
 * to a separate service. The photo path takes the first queued photo, uploads it, and calls itself
 * again after each success or error until the queue is empty. It then hands the collected keys to
 * the listener and dismisses the dialog. The audio path reports errors and cancellation through
 * the same onSuccess callback, using a JSON object whose result is false.
 */
package com.hp.torderio.cus.service

import android.app.Dialog
import android.content.Context
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.FileUploader
import com.mk.publish.service.AudioUploadService
import com.mk.publish.viewmodel.PublishFragmentViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.PSPhotoEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class UploadHelper {
    var dialog: Dialog? = null
    var tastsResult = java.util.ArrayList<String>()
    fun upload(context: Context,listener: UploadSuccessListener){
        // The dialog is created on the first call of a run and reused by each recursive call until
        // the run ends.
        if(dialog == null){
            dialog = BaseApplication.getInstance().createLaunchDialog(context)
        }
        if(PSManager.getInstance().photos.size > 0){
        // removeAt(0) shrinks the shared queue, so each call uses up one photo: three queued
        // photos give three uploads, and the fourth call reaches the else branch.
        FileUploader(context, null, File((PSManager.getInstance().photos.removeAt(0) as PSPhotoEntity).path), object : FileUploader.UploadCallback {
                override fun onSuccess(key: String?, url: String?) {
                    //任务图片
                    // the key is stored as delivered, even when it is null
                    @Suppress("UNCHECKED_CAST")
                    (tastsResult as java.util.ArrayList<String?>).add(key)
                    upload(context,listener)
                }
                override fun onProgress(percent: Long) {
                }

                override fun onError(e: Throwable?) {
                    // A failed photo adds no key, so three photos with one failure give a list of
                    // two keys.
                    upload(context,listener)
                }
            })
        } else {
            // An empty queue ends the run. The listener gets the list collected during this run,
            // and a fresh list is started for the next run on this object.
            val result = tastsResult
            tastsResult = java.util.ArrayList<String>()
            listener.onSuccess(result)
            // The listener has already been called before this dismissal is queued on the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    fun upload(context: Context, name: String, files: java.util.ArrayList<PublishFragmentViewModel.SelectNode>, listener: UploadAudioSuccessListener) {
        AudioUploadService().beginUpload(context, name, files, object :
            AudioUploadService.UploadFileListener {
            // The service's string argument is not passed on; it shadows the field of the same
            // name.
            override fun onSuccess(returnData: JSONObject?, tastsResult: String?) {
                listener.onSuccess(returnData)
            }

            override fun onProgress(percentage: Long) {
            }

            // Error and cancel are both delivered as {"result": false} through onSuccess, so a
            // listener tells them apart from success only by that flag.
            override fun onError(e: Throwable?) {
                var result = JSONObject()
                result.put("result",false)
                listener.onSuccess(result)
            }

            override fun onCancel() {
                var result = JSONObject()
                result.put("result",false)
                listener.onSuccess(result)
            }
        })
    }

    interface UploadSuccessListener{
        /**
         * The result is declared nullable, but the photo path in this class always passes a
         * non-null list.
         */
        fun onSuccess(result : java.util.ArrayList<String>?)
    }
    interface UploadAudioSuccessListener{
        fun onSuccess(result : JSONObject?)
    }
}
