/*
 * Builds a bottom-anchored share sheet for a lesson or series that offers a WeChat link share or a
 * share-code action, plus a favourite toggle. The nested Builder holds the lesson data, display
 * flags and caller callbacks. create() inflates and binds the layout, shows the dialog and then
 * runs initView(), which picks the visible options from the share-to-customer flag, the PDF flag,
 * the course count and the lesson type. Every button click goes through the Builder's onClick,
 * which calls the matching callback, logs a behavior event and, for WeChat, builds and sends a
 * webpage message on a worker thread. The callback setters must be called before the user taps the
 * buttons they serve.
 */
package com.torderio.elearning.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ImageFileUtils
import com.hp.torderio.utils.PdfDownloader
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogCourseShareNewViewBinding
import com.torderio.elearning.model.article.ArticleBean
import com.torderio.elearning.ui.activity.article.LessonType
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import images.ImageOptions

/**
 * The outer Dialog subclass only forwards its theme constructor; the sheet the user sees is the
 * AlertDialog that the nested Builder creates.
 */
class CourseDetailsShareDialog : Dialog {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    /**
     * A positive courseCount puts the sheet in series mode: a course-count label, a two-line
     * title, and series tracking and URL for types the earlier branches do not match. isCollect is
     * flipped by each collect tap, so it always holds the currently displayed favourite state.
     */
    class Builder @JvmOverloads constructor(var owner: LifecycleOwner, private val context: Context?,
                  var info: ArticleBean?, var isCollect: Boolean,
                  var isPDF: Boolean, var courseCount: Int,
                  private val scoreControlledByH5: Boolean = false) : View.OnClickListener {
        // Stays null until create() runs, so closeDialog() and the dismiss calls in onClick do
        // nothing before then.
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        // Assigned only in create(); every initView and onClick update uses safe calls, so a null
        // binding makes them do nothing.
        var mBinding: DialogCourseShareNewViewBinding? = null
        // Runs on the UI thread after the sheet is dismissed and before the share thread starts,
        // and only when WeChat is installed.
        private var beforeWxShare: (() -> Unit)? = null
        private var closeClick: View.OnClickListener? = null
        private var sharePasswordClick: View.OnClickListener? = null
        private var collectionClick: View.OnClickListener? = null
        private var weChatFriendsClick: View.OnClickListener? = null

        // Sets the favourite icon, registers this Builder as the click listener of all four
        // buttons, then decides which share option and hints are shown.
        private fun initView(bean: ArticleBean?) {
            var drawable: Drawable? = null
            drawable = if (isCollect) {
                context?.resources?.getDrawable(StringResourceIds.iconCollected)
            } else {
                context?.resources?.getDrawable(StringResourceIds.iconUncollected)
            }
            // setCompoundDrawables draws using the drawable's own bounds, so without this call the
            // icon would have zero size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mBinding?.close?.setOnClickListener(this)
            mBinding?.shareWechat?.setOnClickListener(this)
            mBinding?.sharePassword?.setOnClickListener(this)
            mBinding?.collect?.setOnClickListener(this)

            // Customer-shareable lessons always get the WeChat button and the customer hint. The
            // share-code button is INVISIBLE rather than GONE, so it still holds its space in the
            // layout.
            if (bean != null && bean.isIs_share_to_customer) {
                mBinding?.shareWechat?.visibility = View.VISIBLE
                mBinding?.sharePassword?.visibility = View.INVISIBLE
                mBinding?.customerHint?.visibility = View.VISIBLE
                mBinding?.shareTip?.text = context?.resources?.getString(StringIds.shareToCustomerTip)

            } else {

                // The share-code path needs all three conditions. A READING lesson with isPDF
                // false and courseCount 0 gets share-code; the same lesson with courseCount 3, or
                // any VIDEO lesson, gets WeChat.
                if (!isPDF&&courseCount<=0 && LessonType.VIDEO.toString() != bean?.lesson_type) {
                    mBinding?.shareWechat?.visibility = View.INVISIBLE
                    mBinding?.sharePassword?.visibility = View.VISIBLE
                    mBinding?.wechatHint?.visibility = View.GONE
                    mBinding?.passwordHint?.visibility = View.VISIBLE
                } else {
                    mBinding?.shareWechat?.visibility = View.VISIBLE
                    mBinding?.sharePassword?.visibility = View.INVISIBLE
                    mBinding?.wechatHint?.visibility = View.VISIBLE
                }
                mBinding?.customerHint?.visibility = View.GONE
                mBinding?.shareTip?.text = context?.resources?.getString(StringIds.shareTip)
            }

            mBinding?.secondaryOption?.visibility = View.GONE
            mBinding?.secondaryDivider?.visibility = View.GONE
            mBinding?.title?.text = (bean?.title)
            // With courseCount 0 or less the title keeps the layout's own line limit and the count
            // label is left in its layout state.
            if(courseCount>0){
                mBinding?.title?.maxLines = 2
                mBinding?.courseCount?.visibility = View.VISIBLE
                mBinding?.courseCount?.text = context?.resources?.getString(StringIds.courseCountFormat, courseCount.toString())
            }


            GlideUtil.loadDefault(context, mBinding?.cover, bean?.cover_url)
            mBinding?.collect?.setCompoundDrawables(drawable, null, null, null)


        }

        fun closeDialog() {
            dialog?.dismiss()
        }

        // The dialog is shown before its window is styled and before the inflated view replaces
        // its content. initView runs last because it needs mBinding.
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            rootView =
                LayoutInflater.from(context)
                    .inflate(LayoutResourceIds.dialogCourseShareNewView, null)
            dialog = builder.create()
            dialog?.show()
            // The transparent background removes the default dialog frame; full-screen size with
            // bottom gravity makes the layout sit at the bottom like a sheet.
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog?.window?.setGravity(Gravity.BOTTOM)
            if (rootView != null) {
                // Both bind and setContentView depend on rootView; if inflation yields null, the
                // dialog shows without content and initView changes nothing.
                mBinding = DataBindingUtil.bind(rootView!!)
                dialog?.setContentView(rootView!!)
            }
            initView(info)
            return dialog
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setCollectionClick(collectionClick: View.OnClickListener?) {
            this.collectionClick = collectionClick
        }

        fun setOnBeforeWxShare(beforeWxShare: (() -> Unit)?) {
            this.beforeWxShare = beforeWxShare
        }

        fun setSharePassword(sharePasswordClick: View.OnClickListener?) {
            this.sharePasswordClick = sharePasswordClick
        }

        // Logs the share first. The branch order matters: VIDEO, READING and FOLLOWING are checked
        // before courseCount, so a series whose info carries one of those types is logged as that
        // type. PDF is checked only after the series case, and any other type is logged as
        // ispring. Each branch needs info and its id to be non-null.
        private fun shareTOWX(api: IWXAPI, isFriend: Boolean) {

            if (LessonType.VIDEO.toString() == info?.lesson_type) {
                                MKCBehaviorLogService.trackLegacyEvent(
                                        null,
                                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                                        "share_video_wechat",
                                        info?.id!!,
                                        hashMapOf("source" to "video", "event" to "share")
                                )

            } else if (LessonType.READING.toString() == info?.lesson_type) {
                                MKCBehaviorLogService.trackLegacyEvent(
                                        null,
                                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                                        "share_reading_wechat",
                                        info?.id!!,
                                        hashMapOf("source" to "reading", "event" to "share")
                                )

            } else if (LessonType.FOLLOWING.toString() == info?.lesson_type) {
                                MKCBehaviorLogService.trackLegacyEvent(
                                        null,
                                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                                        "share_audio_wechat",
                                        info?.id!!,
                                        hashMapOf("source" to "audio", "event" to "share")
                                )

            }else if(courseCount>0){
                MKCBehaviorLogService.trackLegacyEvent(
                        null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "share_series_wechat",
                        info?.id!!,
                        hashMapOf("source" to "series", "event" to "share")
                )
            }  else if (LessonType.PDF.toString() == info?.lesson_type) {
                MKCBehaviorLogService.trackLegacyEvent(
                        null,
                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                        "share_pdf_wechat",
                        info?.id!!,
                        hashMapOf("source" to "pdf", "event" to "share")
                )
            }else {
                                MKCBehaviorLogService.trackLegacyEvent(
                                        null,
                                        BehaviorTypes.USER_BEHAVIORS_CLICK,
                                        "share_ispring_wechat",
                                        info?.id!!,
                                        hashMapOf("source" to "ispring", "event" to "share")
                                )
            }
            // Building and sending the message, including the thumbnail bytes, happens on a new
            // thread. Any exception is printed and the share is simply not sent.
            val thread = object : Thread() {
                override fun run() {
                    try {
                        // A local val snapshot of the Builder's var lets the compiler smart-cast
                        // after the null checks, as used for info.seriesId below.
                        val info = info
                        val webpage = WXWebpageObject()
                        // The URL order differs from the tracking order. FOLLOWING and READING use
                        // the H5 template, then PDF, then VIDEO, then series, and otherwise the
                        // lesson's content_url. For example, a template containing {lessonId} with
                        // id 42 has that placeholder replaced by 42. If collegeEndpoint or the
                        // chosen template is null, the URL is null.
                        webpage.webpageUrl = if(LessonType.FOLLOWING.toString() == info?.lesson_type||LessonType.READING.toString() == info?.lesson_type){
                            AppConfig.collegeEndpoint?.lesson_share_h5_url?.replace("{lessonId}", info!!.id)?.replace("{subsidiary}", MKCSettings.subsidiary)?.replace("{lang}", MKCSettings.lang)
                        }else if (LessonType.PDF.toString() == info?.lesson_type){
                            // The PDF template uses dollar-brace placeholders, escaped in the
                            // Kotlin string; a missing seriesId is replaced with an empty string.
                            AppConfig.collegeEndpoint?.pdf_lesson_url?.replace("\${lessonId}", info!!.id)
                                    ?.replace("\${seriesId}", info.seriesId ?: "")
                        } else if(LessonType.VIDEO.toString() == info?.lesson_type){
                            AppConfig.collegeEndpoint?.wechat_video_course?.replace("{lessonId}", info!!.id)

                        }else if(courseCount>0){
                                // A series is identified by info.id, which fills the {seriesId}
                                // slot.
                                AppConfig.collegeEndpoint?.wechat_series_course?.replace("{seriesId}", info!!.id)
                            }else {
                                info?.content_url
                            }

                        val msg = WXMediaMessage(webpage)
                        msg.title = info?.title?.toString()
                        // Descriptions over 30 characters are cut to their first 30; a
                        // 45-character description becomes 30. A null or empty description leaves
                        // the message description unset.
                        if (!TextUtils.isEmpty(info?.description)) {
                            if (info?.description?.length!! > 30) {
                                msg.description = info?.description?.substring(0, 30)
                            } else {
                                msg.description = info?.description
                            }
                        }
                        // When there is a cover URL, its fetched bytes become the thumbnail, and
                        // this runs on the worker thread.
                        if (info?.cover_url != null) {
                            msg.thumbData = PdfDownloader.fetchImageBytes(info?.cover_url!!)
                        } else {
                            // Without a cover, the bundled image is used as the thumbnail
                            msg.thumbData = ImageFileUtils.bitmapToJpegBytes(
                                ImageFileUtils.compressBitmapToMaxSize(
                                    BitmapFactory.decodeResource(
                                        context!!.resources,
                                        ImageOptions.defaultThumb
                                    ), 120, 120, 32
                                ), true
                            )
                        }
                        val req = SendMessageToWX.Req()
                        // The current time in milliseconds tags the request so WeChat's response
                        // can be matched to it.
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = msg
                        // true sends to a chat session and false to the timeline; onClick always
                        // passes true.
                        req.scene = if (isFriend)
                            SendMessageToWX.Req.WXSceneSession
                        else
                            SendMessageToWX.Req.WXSceneTimeline
                        api.sendReq(req)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            thread.start()
        }

        // Dispatches on the clicked view's id; ids other than the four handled ones are ignored.
        override fun onClick(v: View) {
            when (v.id) {
                ViewIds.close -> {
                    // The caller's close callback runs before the sheet is dismissed.
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }

                ViewIds.sharePassword -> {
                    // Only SCENE, READING and FOLLOWING lessons log a share-code event. Other
                    // types log nothing, but the callback still runs, and this branch leaves the
                    // sheet open.
                    if(LessonType.SCENE.toString() == info?.lesson_type){
                                            MKCBehaviorLogService.trackLegacyEvent(
                                                    null,
                                                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                                                    "share_ispring_searchcode",
                                                    info?.id!!,
                                                    hashMapOf("source" to "ispring", "event" to "share")
                                            )

                    }else if(LessonType.READING.toString() == info?.lesson_type){
                                            MKCBehaviorLogService.trackLegacyEvent(
                                                    null,
                                                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                                                    "share_reading_searchcode",
                                                    info?.id!!,
                                                    hashMapOf("source" to "reading", "event" to "share")
                                            )

                    }else if(LessonType.FOLLOWING.toString() == info?.lesson_type){
                                            MKCBehaviorLogService.trackLegacyEvent(
                                                    null,
                                                    BehaviorTypes.USER_BEHAVIORS_CLICK,
                                                    "share_audio_searchcode",
                                                    info?.id!!,
                                                    hashMapOf("source" to "audio", "event" to "share")
                                            )

                    }
                    sharePasswordClick?.onClick(v)
                }

                ViewIds.shareWechat -> {
                    // A WeChat API instance is created and registered with the configured app id
                    // on every tap.
                    val api =
                        WXAPIFactory.createWXAPI(
                            context,
                            com.hp.torderio.AppConfig.txWeixinAppId,
                            true
                        )
                    api.registerApp(com.hp.torderio.AppConfig.txWeixinAppId)
                    // Without WeChat installed, the user gets a toast, the close callback runs and
                    // the sheet is dismissed. Neither beforeWxShare nor the share runs.
                    if (!api.isWXAppInstalled) {
                        Toast.makeText(
                            context,
                            context?.getString(StringIds.wechatNotInstalled),
                            Toast.LENGTH_SHORT
                        ).show()
                        closeClick?.onClick(v)
                        dialog?.dismiss()
                        return
                    }

                    // The sheet closes before sharing starts, so shareTOWX's tracking and worker
                    // thread run after dismissal.
                    closeClick?.onClick(v)
                    dialog?.dismiss()

                    beforeWxShare?.invoke()
                    shareTOWX(api, true)

                }

                ViewIds.collect -> {
                    // The callback runs before the toggle, so at that point isCollect still holds
                    // the previous state. The icon and flag then flip whatever the callback does.
                    collectionClick?.onClick(v)
                    var drawable: Drawable? = null
                    if (isCollect) {
                        drawable = context?.resources?.getDrawable(StringResourceIds.iconUncollected)
                        isCollect = false
                    } else {
                        drawable = context?.resources?.getDrawable(StringResourceIds.iconCollected)
                        isCollect = true
                    }
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding?.collect?.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }
    }
}
