/*
 * Records microphone audio into a new file under the cache directory, capped in length, and can
 * upload it when recording stops. startRecord first stops any earlier recording, requests
 * microphone and storage permissions, then configures and starts the recorder and a countdown
 * timer. stopRecord cancels the timer and stops and releases the recorder. It then either uploads
 * the file through UploadHelper and reports the result, or reports result false with an empty url
 * and deletes the file. The path, recorder, timer and weak activity reference are object-wide
 * state, and each finished stop resets the path and activity.
 */
package com.hp.torderio.cus.widget

import android.Manifest
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.view.WindowManager
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.cus.service.UploadHelper
import com.hp.torderio.utils.ImageFileUtils
import com.hp.torderio.utils.PermissionUtils
import com.mk.publish.viewmodel.PublishFragmentViewModel
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONObject

object AudioManager {
    private const val TAG = "AudioManager"
    /**
     * 60 * 1000 = 60000 ms, so the timer below ends the recording after one minute.
     */
    private const val MAX_DURATION = 60 * 1000

    private var filePath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var timer: CountDownTimer? = null
    /**
     * A weak reference, so this object does not keep the activity alive after it is gone.
     */
    private var activity: WeakReference<BaseActivity>? = null
    fun startRecord(activity: BaseActivity, callback: (result: Boolean) -> Unit) {
        // This discards any earlier recording without uploading it, and also clears the activity
        // reference, which is why the reference is set again only afterwards.
        stopRecord(false) {

        }
        AudioManager.activity = WeakReference(activity)
        activity.requestUsePermissions(
            object : BaseActivity.PermissionListener() {
                override fun onPermissionGranted() {
                    // The recorder is kept here so the catch block can release it if any later
                    // step throws before the object fields are set.
                    var createdRecorder: MediaRecorder? = null
                    try {
                        val mediaRecorder = MediaRecorder().also { createdRecorder = it }
                        // The path is <cache dir>/audio/<current millis>.mp3, so every recording
                        // gets a new file.
                        filePath =
                            "${(ImageFileUtils.getCacheDirPath(activity))}${File.separator}audio${File.separator}${System.currentTimeMillis()}.mp3"
                        if (!File(filePath).parentFile.exists()) {
                            File(filePath).parentFile.mkdirs()
                        }
                        // MediaRecorder needs this order: source, then output format, then encoder
                        // and output file, then prepare before start.
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        mediaRecorder.setOutputFile(filePath)
                        mediaRecorder.prepare()
                        mediaRecorder.start()
                        callback(true)
                        // stops the recording once the maximum duration is reached
                        val countDownTimer = object : CountDownTimer(MAX_DURATION.toLong(), 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                // When the timer runs out, the recording is stopped without
                                // upload, so its file is deleted and the result goes to an empty
                                // callback.
                                stopRecord(false) {
                                }
                            }
                        }.start()
                        AudioManager.timer = countDownTimer
                        AudioManager.mediaRecorder = mediaRecorder
                    } catch (e: Exception) {
                        e.printStackTrace()
                        createdRecorder?.release()
                        callback(false)
                    }
                }

                override fun onPermissionDenied() {
                    callback(false)
                }
            },
            Manifest.permission.RECORD_AUDIO,
            *PermissionUtils.getGroupPermissions(PermissionUtils.STORAGE_SAVE)
        )
    }

    fun stopRecord(upload: Boolean, callback: (Map<String, Any?>) -> Unit) {
        // Cancelling first stops a pending onFinish from calling stopRecord again.
        timer?.cancel()
        timer = null
        try {
            // stop() can throw, for example when it is called right after start; the catch still
            // releases the recorder.
            mediaRecorder?.stop()
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: Exception) {
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
        } finally {
            // This runs whether or not stopping succeeded; an upload happens only when it was
            // asked for and the file exists.
            if (upload && File(filePath ?: "").exists()) {
                uploadAudioFile(filePath ?: "", callback)
            } else {
                callback(mapOf("result" to false, "url" to ""))
                clearFile()
                activity = null
            }
        }
    }

    private fun uploadAudioFile(path: String, callback: (Map<String, Any?>) -> Unit) {
        val file = File(path)
        // The upload service takes a list, so it gets one node with the file's path, name and size
        // in bytes.
        val nodes = ArrayList<PublishFragmentViewModel.SelectNode>()
        val node = PublishFragmentViewModel.SelectNode()
        node.imagesPath = path
        node.name = file.name
        node.size = file.length()
        nodes.add(node)
        // The screen is kept on while the upload runs; onSuccess clears the flag.
        BaseApplication.getInstance().postToMain({
            this.activity?.get()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        })
        val uploadHelper = UploadHelper()
        activity?.get()?.let {
            uploadHelper.upload(it, file.name, nodes, object : UploadHelper.UploadAudioSuccessListener {
                override fun onSuccess(result: JSONObject?) {
                    BaseApplication.getInstance().postToMain({
                        this@AudioManager.activity?.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    })
                    val json = result
                    // optBoolean and optString fall back to false and "", so an error reply of
                    // {"result": false} maps to result false and url "".
                    callback(mapOf("result" to (json?.optBoolean("result") ?: false), "url" to (json?.optString("url")?: "")))
                    clearFile()
                    AudioManager.activity = null
                }
            })
        }
    }

    private fun clearFile() {
        // Deleting the file and clearing the path means a later stopRecord finds no file to
        // upload.
        filePath?.let {
            if (File(it).exists()) {
                File(it).delete()
            }
        }
        filePath = null
    }
}
