package com.torderio.elearning

import android.content.Context
import com.kk.taurus.exoplayer.ExoMediaPlayer
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager
import app.download.DownloadManager
import plan.PlayerPlan
import player.LocalLogUtils
import player.PlayerInitializer
import app.courses.listener.MediaStorage

object ModuleInitializer {
    fun init(context: Context) {
        MediaStorage.initCacheDirs(context)
        DownloadManager.init()
        FlowManager.init(context)

        FlowLog.isEnabled(FlowLog.Level.V)

        LocalLogUtils.setLogEnabled(true)

        // ExoMediaPlayer is initialised before its plan is registered and before PlayerInitializer
        // runs.
        ExoMediaPlayer.init(context)
        // Plan id 1 here must match the default plan id set below.
        val exoPlayerPlayerFactory = PlayerPlan(1, ExoMediaPlayer::class.java.name, "ExoPlayer")
        LocalLogUtils.addPlan(exoPlayerPlayerFactory)
        LocalLogUtils.setDefaultPlanId(1)

        PlayerInitializer.init(context)
    }
}
