/*
 * Builds and at once shows a three-item list dialog for one lesson. The first two items send the
 * lesson to WeChat as a web page message, to a chat or to moments, and the third copies the same
 * link to the clipboard. Both paths take the link from shareUrl, which fills a configured template
 * with the lesson id, subsidiary and language, or falls back to the lesson's content url. The
 * optional callbacks let the caller react: beforeWxShare runs once WeChat is found installed and
 * before the request goes out, shareClick runs after the request, and copyClick runs after the
 * copy.
 */
package com.torderio.elearning.ui.dialog

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torderio.elearning.StringIds
import com.torderio.elearning.model.course.CoursesSeriesResponse

/**
 * Share sheet of the series page's current lesson: WeChat chat or moments (a web page of the
 * lesson), or copy its link.
 */
class CourseVideoShareDialog {

    /**
     * The callbacks are read when an item is tapped, so setting them after create() still takes
     * effect if it happens before the tap.
     */
    class Builder(
        private val context: Context,
        private val lesson: CoursesSeriesResponse.DataBean.LessonsBean?,
        private val seriesId: String?,
    ) {
        private var copyClick: (() -> Unit)? = null
        private var shareClick: (() -> Unit)? = null
        private var beforeWxShare: (() -> Unit)? = null

        fun setCopyClick(click: (() -> Unit)?) {
            copyClick = click
        }

        fun setShareClick(click: (() -> Unit)?) {
            shareClick = click
        }

        fun setOnBeforeWxShare(click: (() -> Unit)?) {
            beforeWxShare = click
        }

        /** The lesson's share page, or its content url when no share page is configured. */
        private fun shareUrl(): String? =
            AppConfig.collegeEndpoint?.lesson_share_h5_url?.replace("{lessonId}", lesson?.id ?: "")
                ?.replace("{subsidiary}", MKCSettings.subsidiary)?.replace("{lang}", MKCSettings.lang)
                ?: lesson?.content_url

        /**
         * The dialog is already showing when it is returned; the caller gets it only to dismiss or
         * observe it.
         */
        fun create(): AlertDialog {
            val items = arrayOf(
                context.getString(StringIds.wechatFriends),
                context.getString(StringIds.wechatMoments),
                context.getString(StringIds.copyLink),
            )
            val dialog = AlertDialog.Builder(context)
                .setItems(items) { _, which ->
                    when (which) {
                        // Indexes follow the items array: 0 is chat (toChat true), 1 is moments,
                        // and any other index copies the link.
                        0, 1 -> shareToWeChat(which == 0)
                        else -> copyLink()
                    }
                }
                .create()
            dialog.show()
            return dialog
        }

        private fun shareToWeChat(toChat: Boolean) {
            val api = WXAPIFactory.createWXAPI(context, AppConfig.TX_WEIXIN_APP_ID, true)
            // Without WeChat installed only a toast shows, and neither beforeWxShare nor
            // shareClick runs.
            if (!api.isWXAppInstalled) {
                Toast.makeText(context, context.getString(StringIds.wechatNotInstalled), Toast.LENGTH_SHORT).show()
                return
            }
            // Runs before sendReq, so anything it records is in place before WeChat takes the
            // foreground.
            beforeWxShare?.invoke()
            // With a template such as "a/{lessonId}/{lang}", lesson id 42 and language en, the
            // page url becomes "a/42/en"; a null lesson id leaves an empty id in the url.
            val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = shareUrl() })
            message.title = lesson?.title
            val req = SendMessageToWX.Req()
            // The transaction is the current time in milliseconds, a per-request tag that the
            // WeChat SDK returns with its response.
            req.transaction = System.currentTimeMillis().toString()
            req.message = message
            req.scene = if (toChat) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            api.sendReq(req)
            shareClick?.invoke()
        }

        private fun copyLink() {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // If the service is not a ClipboardManager nothing is copied, but the success toast
            // and copyClick still run.
            clipboard?.setPrimaryClip(ClipData.newPlainText("label", shareUrl()))
            Toast.makeText(context, context.getString(StringIds.copySuccess), Toast.LENGTH_SHORT).show()
            copyClick?.invoke()
        }
    }
}
