/*
 * Meets the DownloadListener contract with empty callbacks, so a download can run without anyone
 * acting on its progress, completion, failure, pause or cancel.
 */
package com.torderio.elearning.ui.play

import app.download.DownloadListener
import com.torderio.elearning.model.my.DownloadInfo
import java.io.File

class VideoDownloadListener : DownloadListener() {

    override fun onProgress(info: DownloadInfo) {
        //不需要处理
    }

    override fun onFinish(download_file: File) {
        //不需要处理
    }

    override fun onFailure(error_msg: String) {
        //不需要处理
    }

    override fun onPause(info: DownloadInfo) {
        //不需要处理
    }

    override fun onCancle(info: DownloadInfo) {
        //不需要处理
    }

}
