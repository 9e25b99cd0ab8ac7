/*
 * Creates Android notification channels for an app from a fixed table. registerPushChannels looks
 * up the app id, then the push service class name, and registers each channel id under its display
 * name. An unknown id or class name creates nothing.
 */
package com.mk.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import com.mk.push.service.OppoPushService

object ChannelManager {


    /**
     * Nested as app id, then push service simpleName, then channel id to channel name; each app
     * here lists only OppoPushService.
     */
    private val channels = mapOf(
        "com.torderio.china.mobilityApp" to mapOf(
            OppoPushService::class.java.simpleName to mapOf(
                "TODO" to "日程待办",
                "ORDER" to "订单与物流",
                "MARKETING" to "运营活动",
                "IM" to "即时消息"
            )
        ),
        "cn.com.marykayebiz.rcapp" to mapOf(
            OppoPushService::class.java.simpleName to mapOf(
                "ORDER" to "订单与物流",
                "MARKETING" to "运营活动",
                "IM" to "即时消息"
            )
        ),
        "com.torderio.china.ecollege" to mapOf(
            OppoPushService::class.java.simpleName to mapOf(
                "SOCIAL" to "社交动态",
                "CONTENT" to "内容推荐"
            )
        )
    )

    fun registerPushChannels(context: Context, appId: String, pushServiceClassName: String) {
        channels[appId]?.get(pushServiceClassName)?.forEach { (id, desc) ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from API 26, so older devices skip
                // registration. Each channel is silent at default importance, with red lights and
                // a badge.
                val channel = NotificationChannel(id, desc, NotificationManager.IMPORTANCE_DEFAULT)
                channel.setSound(null, null)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                // 注册通知渠道
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
