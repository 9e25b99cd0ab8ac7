/*
 * Builds and shows a full-screen, bottom-aligned alert dialog for sharing one lesson, described by
 * an ArticleBean, through WeChat or as plain text. The nested Builder inflates and binds the
 * layout, then registers itself as the listener for the close, WeChat friend, WeChat moments,
 * share-more and share-password views, so onClick routes each tap by view id. The WeChat buttons
 * get an API handle, check that the app is installed and hand off to shareTOWX, which builds and
 * sends a webpage message on a background thread. Caller callbacks are stored through setters and
 * are only read when a button is tapped.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.utils.ImageFileUtils
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogCourseWechatShareViewBinding
import com.torderio.elearning.model.article.ArticleBean
import com.torderio.elearning.ui.activity.article.LessonType
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import s2.a_2

/**
 * The outer class only forwards context and theme to Dialog; Builder creates and shows a separate
 * AlertDialog instead of an instance of this class.
 */
class CourseDetailsWechatShareDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {


    /**
     * info is read at click time, not at create(), so reassigning it after the dialog is shown
     * changes what gets shared.
     */
    class Builder(private val context: Context?, var info: ArticleBean?) : View.OnClickListener {

        private var closeClick:View.OnClickListener? = null

        private var saveClick:View.OnClickListener? = null

        private var copyClick:View.OnClickListener? = null

        private var sharePasswordClick:View.OnClickListener? = null
        /**
         * Stays null until create() runs, so dismiss calls made before that do nothing.
         */
        private var dialog: AlertDialog? = null

        var rootView: View? = null

        var mBinding: DialogCourseWechatShareViewBinding? = null

        /**
         * show() runs before the window settings and setContentView, so the inflated view replaces
         * the content the AlertDialog installs when it is first shown.
         */
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context).inflate(
                com.torderio.elearning.LayoutResourceIds.dialogCourseWechatShareView, null
            )
            dialog = builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The dialog fills the screen on a transparent background, so the layout draws its own
            // backdrop and the bottom gravity places it at the screen bottom.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            // If inflation gives null, mBinding stays null and initView attaches no listeners,
            // leaving the dialog shown with no working buttons.
            if (rootView!= null) {
                mBinding = DataBindingUtil.bind(rootView!!)
                dialog?.setContentView(rootView!!)
            }
            initView(info)
            return dialog
        }

        private fun initView(bean: ArticleBean?) {
            mBinding?.close?.setOnClickListener(this)
            mBinding?.wechatFriend?.setOnClickListener(this)
            mBinding?.wechatMoments?.setOnClickListener(this)
            mBinding?.shareMore?.setOnClickListener(this)
            mBinding?.sharePassword?.setOnClickListener(this)
        }

        override fun onClick(v: View){
            when (v.id) {
                com.torderio.elearning.ViewIds.sharePassword -> {
                    sharePasswordClick?.onClick(v)
                    dialog?.dismiss()
                }
                com.torderio.elearning.ViewIds.close -> {
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                com.torderio.elearning.ViewIds.wechatFriend -> {
                    // A new handle is created and registered under the configured app id on every
                    // tap, before the install check queries it.
                    val api = WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                    api.registerApp(AppConfig.txWeixinAppId)
                    if(!api.isWXAppInstalled) {
                        Toast.makeText(context, context?.getString(com.torderio.elearning.StringIds.wechatNotInstalled), Toast.LENGTH_SHORT).show()
                        closeClick?.onClick(v)
                        dialog?.dismiss()
                        return
                    }
                    // shareTOWX returns at once because its work runs on its own thread, so the
                    // dialog is dismissed before the WeChat request is actually sent.
                    shareTOWX(api, true)
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                com.torderio.elearning.ViewIds.wechatMoments -> {
                    val api = WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                    api.registerApp(AppConfig.txWeixinAppId)
                    if(!api.isWXAppInstalled) {
                        Toast.makeText(context, context?.getString(com.torderio.elearning.StringIds.wechatNotInstalled), Toast.LENGTH_SHORT).show()
                        dialog?.dismiss()
                        return
                    }
                    shareTOWX(api, false)
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }

                com.torderio.elearning.ViewIds.shareMore -> {
                    // The default link is content_url. FOLLOWING and READING lessons use the
                    // endpoint template instead. For example, with id "42" and lang "en",
                    // ".../{lessonId}?lang={lang}" becomes ".../42?lang=en". If the endpoint or
                    // template is null, shareUrl is null and the text contains "null".
                    var shareUrl = info?.content_url

                    if (info?.lesson_type == LessonType.FOLLOWING.toString() || info?.lesson_type == LessonType.READING.toString()) {
                        shareUrl = AppConfig.collegeEndpoint?.lesson_share_h5_url
                            ?.replace("{lessonId}", info!!.id)
                            ?.replace("{subsidiary}", MKCSettings.subsidiary)
                            ?.replace("{lang}", MKCSettings.lang)
                    }

                    // "SCENE" is compared as a literal string. Scene lessons share the title and
                    // link, while other lessons share share_title, share_desc and the link. Each
                    // part is joined by a newline. info!! throws if info is null.
                    if (info?.lesson_type.equals("SCENE")) {
                        a_2.b_2(context as Activity?).k("text/plain").l(info?.title?.toString() + "\n" +shareUrl).m(info!!.title).j().c()
                    } else{
                        a_2.b_2(context as Activity?).k("text/plain")
                            .l(
                                info?.share_title?.toString() + "\n" + info?.share_desc + "\n" + shareUrl
                            ).m(info!!.title).j().c()
                    }
                    closeClick?.onClick(v)
                }
            }
        }

        /**
         * Runs off the calling thread so that bitmap loading and compression do not block the
         * click handler. Any exception is caught and printed, so a failed share gives the user no
         * feedback.
         */
        private fun shareTOWX(api: IWXAPI, isFriend: Boolean) {
            object : Thread() {
                override fun run() {
                    try {
                        val bean = info
                        val webPage = WXWebpageObject()

                        // The link is chosen the same way as in the share-more branch, so WeChat
                        // and text shares point to the same URL.
                        if (LessonType.FOLLOWING.toString()== bean?.lesson_type || LessonType.READING.toString()== bean?.lesson_type) {
                            webPage.webpageUrl = AppConfig.collegeEndpoint?.lesson_share_h5_url
                                ?.replace("{lessonId}", bean!!.id)
                                ?.replace("{subsidiary}", MKCSettings.subsidiary)
                                ?.replace("{lang}", MKCSettings.lang)
                        } else{
                            webPage.webpageUrl = bean?.content_url
                        }
                        val msg = WXMediaMessage(webPage)
                        var thumbBmp = ImageFileUtils.getLocalOrNetBitmap(bean?.cover_url)

                        // Scene lessons send the title with an empty description and a cover_url
                        // thumbnail. Other lessons send the share text and share_image_url, each
                        // passed through changeColor first.
                        if (bean?.lesson_type.equals("SCENE")) {
                            msg.title = bean?.title?.toString()
                            msg.description = ""
                            thumbBmp = ImageFileUtils.changeColor(ImageFileUtils.getLocalOrNetBitmap(bean?.cover_url))
                        } else{
                            msg.title = bean?.share_title?.toString()
                            msg.description = bean?.share_desc
                            thumbBmp = ImageFileUtils.changeColor(ImageFileUtils.getLocalOrNetBitmap(bean?.share_image_url))
                        }

                        // The compressed bitmap is turned into JPEG bytes that become the message
                        // thumbnail.
                        val result = ImageFileUtils.compressBitmapToMaxSize(thumbBmp, 120, 120, 32)
                        msg.thumbData = ImageFileUtils.bitmapToJpegBytes(result, true)
                        val req = SendMessageToWX.Req()
                        // The current time in milliseconds, as text, tags this request.
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = msg
                        // isFriend true targets a chat session; false targets the timeline.
                        req.scene = if (isFriend) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                        api.sendReq(req)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }

        /**
         * The close callback also runs after WeChat shares and after share-more, not only when the
         * close button is tapped.
         */
        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setCopyClick(copyClick: View.OnClickListener?) {
            this.copyClick = copyClick
        }

        fun setSaveClick(saveClick: View.OnClickListener?) {
            this.saveClick = saveClick
        }

        fun setSharePassword(sharePasswordClick: View.OnClickListener?) {
            this.sharePasswordClick = sharePasswordClick
        }
    }
}
