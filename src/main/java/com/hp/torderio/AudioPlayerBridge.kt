/*
 * Lets a web page in a WVJBWebView control the audiobook player: each annotated method logs its
 * input, calls AudioBookManager and answers through the callback it was given. Command methods
 * always answer a JSONObject {"result": true} once their step returns. Query methods answer the
 * raw value instead. Every answer goes through invokeCallback, which picks the delivery method
 * from the callback's runtime type.
 */
package com.hp.torderio

import android.util.Log
import android.webkit.JavascriptInterface
import com.hp.torderio.cus.jsbridge.CompletionHandler
import com.hp.torderio.cus.jsbridge.WVJBWebView
import com.torderio.elearning.audiobook.AudioBookManager
import com.torderio.elearning.audiobook.PlayList
import org.json.JSONObject

class AudioPlayerBridge(private val webView: WVJBWebView) {

    companion object {
        val TAG = AudioPlayerBridge::class.java.simpleName
    }

    /**
     * A WVJBResponseCallback gets onResult and a CompletionHandler gets complete. Any other
     * object, including null, is ignored, so no answer is sent. The unchecked cast lets non-String
     * results such as Boolean or JSONObject pass through a handler typed for String.
     */
    private fun invokeCallback(callback: Any?, result: Any?) {
        Log.i(TAG, "callBack: $callback, $result")

        when (callback) {
            is WVJBWebView.WVJBResponseCallback -> {
                callback.onResult(result)
            }

            is CompletionHandler<*> -> {
                (callback as CompletionHandler<Any?>).complete(result)
            }

            else -> {}
        }
    }

    @JavascriptInterface
    fun startAudioPlayer(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "startAudioPlayer: $data")

        // The argument is read as JSON text. Null data becomes the text "null", which Gson turns
        // into a null PlayList, so !! throws and the page gets no answer.
        val playlist = BaseApplication.instance.gson.fromJson(data.toString(), PlayList::class.java)
        AudioBookManager.start(playlist!!)

        sendBooleanResult(task, true)
    }

    private fun sendBooleanResult(callback: Any?, result: Boolean) {
        Log.i(TAG, "callBack: $callback, $result")
        // For example, true is sent as the JSONObject {"result":true} itself, not as a string.
        invokeCallback(callback, JSONObject().put("result", result))
    }

    @JavascriptInterface
    fun getPlaybackList(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "getPlaybackList: $data")

        try {
            // Null data means index 0; a wrong type or out-of-range index lands in the catch and
            // the callback gets null.
            val index = (data as Int?) ?: 0
            // For example, data 2 serializes the third entry of PlayList.data to a JSON string.
            val playlist = PlayList.data.get(index)
            val json = BaseApplication.instance.gson.toJson(playlist)
            invokeCallback(task, json)
        } catch (e: Throwable) {
            e.printStackTrace()
            invokeCallback(task, null)
        }
    }

    @JavascriptInterface
    fun isAudioPlayerPlaying(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "isAudioPlaying: $data")
        // Answers a bare Boolean, not the {"result": …} wrapper that the command methods use.
        invokeCallback(task, AudioBookManager.isPlaying())
    }

    @JavascriptInterface
    fun getAudioPlayerCurrentTime(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "getAudioPlayerCurrentTime: $data")
        invokeCallback(task, AudioBookManager.playList.currentTimeElapsed)
    }

    @JavascriptInterface
    fun getAudioPlayerDuration(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "getAudioPlayerDuration: $data")
        // Answers 0 when no chapter is current.
        invokeCallback(task, AudioBookManager.playList.currentChapter?.duration ?: 0)
    }

    @JavascriptInterface
    fun setAudioPlayerSpeedRate(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "setAudioPlayerSpeedRate : $data")

        (data as Number?)?.let {
            // Any Number is accepted and converted, so 2 becomes 2.0f. Null skips the change but
            // still answers true. A non-number throws ClassCastException before any answer is
            // sent.
            AudioBookManager.setSpeedRate(it.toFloat())
        }

        sendBooleanResult(task, true)
    }
    /**
     * The position must arrive as an Int. Null skips the seek and still answers true, while any
     * other type throws before an answer is sent.
     */
    @JavascriptInterface
    fun setAudioPlayerCurrentTime(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "setAudioPlayerCurrentTime: $data")

        (data as Int?)?.let(AudioBookManager::seekTo)
        sendBooleanResult(task, true)
    }

    /**
     * A Boolean is passed to togglePlayer. Null leaves the player as it is, and another type
     * throws.
     */
    @JavascriptInterface
    fun setAudioPlayerHidden(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "setAudioPlayerHidden: $data")
        (data as Boolean?)?.let(AudioBookManager::togglePlayer)

        sendBooleanResult(task, true)
    }

    @JavascriptInterface
    fun stopAudioPlayer(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "stopAudioPlayer : $data")
        // The answer is sent only after stop() returns, so an exception there means the page gets
        // no reply.
        AudioBookManager.stop()
        sendBooleanResult(task, true)
    }

    @JavascriptInterface
    fun pauseAudioPlayer(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "pauseAudioPlayer : $data")
        AudioBookManager.pause()
        sendBooleanResult(task, true)
    }

    @JavascriptInterface
    fun resumeAudioPlayer(data: Any?, task: CompletionHandler<String?>?) {
        Log.i(TAG, "resumeAudioPlayer: $data")
        AudioBookManager.resume()
        sendBooleanResult(task, true)
    }
}
