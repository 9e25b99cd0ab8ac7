/*
 * Sets up storage, downloads, the DBFlow database and the video player stack, all from one
 * Context. ExoPlayer is registered as decoder plan 1 and made the default before PlayerLibrary
 * starts.
 */
package com.torderio.elearning

import android.content.Context
import com.kk.taurus.exoplayer.ExoMediaPlayer
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager
import app.download.DownloadManager
import com.kk.taurus.playerbase.config.PlayerConfig
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.kk.taurus.playerbase.entity.DecoderPlan
import com.kk.taurus.playerbase.log.PLog
import app.courses.listener.MediaStorage

object ModuleInitializer {
    fun init(context: Context) {
        MediaStorage.initCacheDirs(context)
        DownloadManager.init()
        FlowManager.init(context)

        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V)

        PLog.LOG_OPEN = true

        // ExoMediaPlayer is initialised before its plan is registered and before PlayerLibrary
        // runs.
        ExoMediaPlayer.init(context)
        // Id 1 here must match the id passed to setDefaultPlanId.
        val exoPlayerPlayerFactory = DecoderPlan(1, ExoMediaPlayer::class.java.name, "ExoPlayer")
        PlayerConfig.addDecoderPlan(exoPlayerPlayerFactory)
        PlayerConfig.setDefaultPlanId(1)

        PlayerLibrary.init(context)
    }
}
