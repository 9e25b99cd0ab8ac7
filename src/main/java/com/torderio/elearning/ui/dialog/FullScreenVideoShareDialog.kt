/*
 * Shows a bottom dialog for a video with actions to send it to WeChat chat or moments as a web
 * page message, share its title and link as plain text, pass the share-password click to the
 * caller, and save the video file into the device gallery. The nested Builder holds the content
 * data; create() shows an AlertDialog, binds the inflated layout and routes clicks to onClick, so
 * create() must run before any click or save method. Saving first checks for a recorded finished
 * download; if there is none, it downloads with handler and resumes from onFinish. It then checks
 * storage permission in saveToDcim and copies the file on a background thread in saveToAlbum.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ImageFileUtils
import com.hp.torderio.utils.PermissionUtils
import com.hp.torderio.utils.ToastUtils2
import com.torderio.elearning.AppSession
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogFullVideoShareViewBinding
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.play.BaseVideoViewActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.hp.torderio.utils.LogUtils
import app.courses.listener.MediaStorage
import app.download.DownloadListener
import app.download.DownloadManager
import share.ShareIntent
import toast.ToastPresenter
import java.io.File

/**
 * The Dialog subclass only forwards context and theme to Dialog; the dialog that appears is the
 * separate AlertDialog built by Builder.
 */
class FullScreenVideoShareDialog(
    context: Context,
    themeResId: Int
) :
    Dialog(context, themeResId) {
    /**
     * The content fields feed both the visible views and the outgoing share messages; downloadInfo
     * is both what save video downloads and the record whose targetUrl is copied into the gallery.
     */
    class Builder constructor(
        var isFinish: Boolean,
        private val context: Context,
        var cover_url: String?,
        var title: String?,
        var content_url: String?,
        var size: Double?,
        var downloadInfo: DownloadInfo
    ) :
        View.OnClickListener {
        var mContext: Context? = null
        /**
         * Null until create() runs; every dismiss goes through ?. so calling these methods earlier
         * does not throw at that point.
         */
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        private var scoreClick: View.OnClickListener? = null
        private var downloadClick: View.OnClickListener? = null
        /**
         * Invoked from the share_password click just before the dialog is dismissed.
         */
        private var sharePasswordClick: View.OnClickListener? = null
        private var shareClick: View.OnClickListener? = null
        private var speedClick: View.OnClickListener? = null
        /**
         * Runs on the clicking thread before the background send thread starts, for both WeChat
         * scenes.
         */
        private var beforeWxShare: (() -> Unit)? = null

        /**
         * Set by create(); the permission popup in saveToDcim dereferences it with !!, so saving
         * requires a created dialog.
         */
        var mBinding: DialogFullVideoShareViewBinding? = null

        fun setScoreClick(scoreClick: View.OnClickListener?) {
            this.scoreClick = scoreClick
        }

        fun setDownloadClick(downloadClick: View.OnClickListener?) {
            this.downloadClick = downloadClick
        }

        fun setSharePasswordClick(sharePasswordClick: View.OnClickListener?) {
            this.sharePasswordClick = sharePasswordClick
        }

        fun setShareClick(shareClick: View.OnClickListener?) {
            this.shareClick = shareClick
        }

        fun setSpeedClick(speedClick: View.OnClickListener?) {
            this.speedClick = speedClick
        }

        fun setOnBeforeWxShare(beforeWxShare: (() -> Unit)?) {
            this.beforeWxShare = beforeWxShare
        }


        /**
         * Routes the five action views to this Builder's onClick, so it must run after mBinding is
         * bound.
         */
        private fun initView() {
            mBinding?.saveVideo?.setOnClickListener(this)
            mBinding?.wechatFriend?.setOnClickListener(this)
            mBinding?.wechatMoments?.setOnClickListener(this)
            mBinding?.shareMore?.setOnClickListener(this)
            mBinding?.sharePassword?.setOnClickListener(this)

            GlideUtil.loadDefault(context, mBinding?.coverImage, cover_url)

            val tvTitle = mBinding?.titleText
            tvTitle?.text = title
            if (context is BaseVideoViewActivity) {
                val bottomScLayout = mBinding?.sizeText
                // In a BaseVideoViewActivity the size is truncated to Long and formatted by
                // formatFileSize, e.g. 1536.9 is passed as 1536.
                bottomScLayout?.text = if (size == null) null else ImageFileUtils.formatFileSize(size!!.toLong())
            } else {
                // Elsewhere the number is printed as it is with MB appended, e.g. 12.5 shows as
                // 12.5MB.
                mBinding?.sizeText?.text = "$size" + "MB"
            }

        }

        /**
         * Fetching the cover over the network and sending happen on a new thread; any exception is
         * only printed, so a failed share gives the user no message.
         */
        private fun shareTOWX(api: IWXAPI, isFriend: Boolean) {
            beforeWxShare?.invoke()


            object : Thread() {
                override fun run() {
                    try {
                        val webpage = WXWebpageObject()
                        webpage.webpageUrl = content_url
                        val webMessage = WXMediaMessage(webpage)

                        val bitmap = ImageFileUtils.downloadBitmap(cover_url)

                        //title
                        webMessage.title = title
                        webMessage.description = ""

                        val thumb =
                            ImageFileUtils.downloadBitmap(
                                cover_url
                            )

                        // The thumbnail is the cover lightened and then compressed before JPEG
                        // encoding, because thumbData carries raw bytes.
                        val lightenBitmap = ImageFileUtils.lightenBitmap(thumb)

                        val result = ImageFileUtils.compressBitmapToMaxSize(lightenBitmap, 120, 120, 32)

                        webMessage.thumbData = ImageFileUtils.bitmapToJpegBytes(result, true)

                        val req = SendMessageToWX.Req()
                        // The timestamp string tags the request so the SDK's response can be
                        // matched back to it.
                        req.transaction = java.lang.String.valueOf(System.currentTimeMillis())
                        req.message = webMessage
                        // isFriend true sends to a chat session; false posts to the moments
                        // timeline.
                        req.scene = if (isFriend) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                        api.sendReq(req)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }.start()

        }


        /**
         * The dialog is shown first, then its window is pinned to the bottom, full width and wrap
         * height, and given a transparent background so only the layout's own background is
         * visible.
         */
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            mContext = context
            dialog = builder.create()
            dialog?.show()
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Inflating without a parent drops the root's layout params; the window's setLayout
            // decides the width instead.
            rootView = inflater.inflate(
                LayoutResourceIds.dialog_full_video_share_view,
                null
            )


            rootView?.let { view ->
                mBinding = DataBindingUtil.bind(view)
                dialog?.setContentView(view)
            }
            initView()
            return dialog
        }

        override fun onClick(v: View) {
            when (v.id) {
                ViewIds.share_password -> {
                    sharePasswordClick?.onClick(v)
                    dialog?.dismiss()
                }


                // Requires context to be an Activity because of the cast. Unlike the other
                // actions, this branch leaves the dialog open.
                ViewIds.share_more -> {
                    val shareIntent =
                        ShareIntent.ShareIntentBuilder(context as Activity).setType("text/plain")
                            .setText("$title\n$content_url")
                            .setSubject(title.toString()).build()
                    shareIntent.share()
                }


                ViewIds.wechat_moments -> {
                    // The API object is created and registered on each click. If WeChat is
                    // missing, a toast is shown and the dialog closes without sending.
                    val wxApi = WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                    wxApi.registerApp(AppConfig.txWeixinAppId)
                    if (!wxApi.isWXAppInstalled) {
                        ToastUtils2.showShortMessages(
                            context,
                            context.getString(StringIds.uninstall_wechat)
                        )
                        dialog?.dismiss()
                        return
                    }
                    // The dismiss right after runs at once while the send thread is still working.
                    shareTOWX(wxApi, false)

                    dialog?.dismiss()
                }

                // Same flow as moments, but shareTOWX gets true so the chat scene is used.
                ViewIds.wechat_friend -> {
                    val wxApi = WXAPIFactory.createWXAPI(context, AppConfig.txWeixinAppId, true)
                    wxApi.registerApp(AppConfig.txWeixinAppId)
                    if (!wxApi.isWXAppInstalled) {
                        ToastUtils2.showShortMessages(
                            context,
                            context.getString(StringIds.uninstall_wechat)
                        )
                        dialog?.dismiss()
                        return
                    }
                    shareTOWX(wxApi, true)
                    dialog?.dismiss()
                }
                ViewIds.save_video -> {
                    // Stored in the field so saveToAlbum can restart the download later through
                    // the same manager.
                    downloadManager = DownloadManager.getInstance()
                    if (downloadInfo != null) {
                        val downloadInfoData = InitDownloadInfo()
                            .getDownloadInfoPath(
                                downloadInfo?.url,
                                AppSession.profileBean.consultant_id
                            )
                        // A null path means no finished download is recorded for this user and
                        // URL. The download starts, and saveToDcim runs on the UI thread once
                        // onFinish reports it complete. saveToAlbum restarts the download if the
                        // file is still missing.
                        if (downloadInfoData == null) {
                            // 开始下载
                            pendingSave = true
                            beginDownload(true)
                        } else {
                            saveToDcim(downloadInfo)
                        }
                    }

                    // The dialog closes here only when storage permission is already granted;
                    // otherwise the permission callbacks in saveToDcim dismiss it.
                    if (PermissionUtils.isGroupGranted(context, PermissionUtils.STORAGE_SAVE)) {
                        dialog?.dismiss()
                    }


                }

            }

        }




        /**
         * download
         */

        var downloadManager: DownloadManager? = null
        /**
         * Set only by the save_video click and cleared in onFinish, so one finished download
         * triggers one save. A download restarted from saveToAlbum leaves it false, so that
         * completion saves nothing.
         */
        private var pendingSave = false
        /**
         * Only completion is acted on here, to save a download started from save video. Progress,
         * failure, cancel and pause are ignored.
         */
        var handler: DownloadListener = object : DownloadListener() {
            override fun onProgress(info: DownloadInfo) {
            }

            override fun onFailure(error_msg: String) {
            }

            // The file argument is not used; saveToDcim reads targetUrl from the Builder's
            // downloadInfo. If there is no current activity, the save is dropped even though
            // pendingSave is already cleared.
            override fun onFinish(download_file: File) {
                if (pendingSave) {
                    pendingSave = false
                    BaseApplication.current().currentActivity?.runOnUiThread {
                        saveToDcim(this@Builder.downloadInfo)
                    }
                }
            }


            override fun onCancle(info: DownloadInfo) {
            }

            override fun onPause(info: DownloadInfo) {
            }
        }

        /**
         * tips only controls the start toast; the download always reports to this Builder's
         * handler.
         */
        fun beginDownload(tips: Boolean) {
            if(tips){
                ToastPresenter(BaseApplication.current().currentActivity)
                    .show(BaseApplication.current().currentActivity?.resources?.getString(StringIds.start_download))
            }

            DownloadManager.getInstance().startDownload(downloadInfo, handler)
        }


        /**
         * If targetUrl exists on disk, it is copied off the main thread. Otherwise the record is
         * reset and downloaded again without pendingSave, so the user has to tap save again after
         * it finishes.
         */
        fun saveToAlbum(downloadInfo: DownloadInfo) {
            val file = File(downloadInfo.targetUrl)
            if (file.exists()) {
                // Each save gets a fresh name from the current millis, e.g. /1234.mp4, so earlier
                // saves are not overwritten; mkdirs ensures the parent folder exists.
                val dest: File = MediaStorage.createOutputFile("/" + System.currentTimeMillis() + ".mp4", "video")
                dest.getParentFile().mkdirs()
                object : Thread() {
                    override fun run() {
                        ImageFileUtils.copyFile(file,dest)
                        // Before Android Q the copy is registered through the media scanner, whose
                        // callback is not on the UI thread, so the toast is posted to the current
                        // activity.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            MediaScannerConnection
                                .scanFile(BaseApplication.instance,
                                    arrayOf(dest.getAbsolutePath()), null) { s: String?, uri: Uri? ->
                                    LogUtils.logDebug("ExternalStorage", "Scanned $s:")
                                    LogUtils.logDebug("ExternalStorage", "-> uri=$uri")
                                    val activity = BaseApplication.current().currentActivity
                                    activity?.runOnUiThread {
                                        ToastUtils2.showLongMessages(context,context.resources.getString(StringIds.saved_to_paths))
                                    }
                                }
                        } else {
                            // From Q on, MediaStorage.addVideoToGallery registers the file, and
                            // the saved toast appears only when it returns true.
                            val saveResult: Boolean = MediaStorage.addVideoToGallery(BaseApplication.instance, dest.absolutePath)
                            if (saveResult) {
                                LogUtils.logDebug("ExternalStorage", "Scanned " + dest.absolutePath + ":")
                                LogUtils.logDebug("ExternalStorage", "-> uri=")
                                val currentActivity = BaseApplication.current().currentActivity
                                currentActivity?.runOnUiThread {
                                    ToastUtils2.showLongMessages(context,context.resources.getString(StringIds.saved_to_paths))
                                }
                            }
                        }
                    }
                }.start()
            } else {
                // Download state is set to 5 and progress to 0. The record is removed from the
                // completed list and the temp directory is recreated before restarting.
                downloadInfo.downloadState = 5
                downloadInfo.progress = 0

                downloadManager?.removeCompleted(downloadInfo)
                ImageFileUtils.createDirectory(ImageFileUtils.tempPath, false)
                downloadManager?.startDownload(downloadInfo, handler)
            }
        }


        /**
         * An empty targetUrl ends the flow by just closing the dialog.
         */
        fun saveToDcim(downloadInfo: DownloadInfo) {
            if (TextUtils.isEmpty(downloadInfo.targetUrl)) {
                dialog?.dismiss()
                return
            }

            // The explanation popup for the photo permission is posted 300 ms after the request
            // starts, anchored to the dialog's root layout.
            val popupRunnable = Runnable {
                AppUtils2.showPermissionPopup(
                    ChatPermissionType.PHOTO.toString(),
                    mBinding?.rootLayout,
                    context,
                    context.resources,
                    mBinding!!.root
                )
            }

            // Used below: only a do-not-ask-again denial arriving within 200 ms of the request
            // shows the permissionDenied message; a slower one shows nothing further.
            val requestTime = System.currentTimeMillis()
            if (!PermissionUtils.isGroupGranted(
                    context,
                    PermissionUtils.STORAGE_SAVE
                )
            ) {
                mBinding?.rootLayout?.postDelayed(popupRunnable, 300)
                BaseApplication.instance?.currentActivity?.requestUsePermissions(
                    object : BaseActivity.PermissionListener() {
                        // On grant, the popup and dialog are closed before the copy starts.
                        override fun onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(mBinding?.rootLayout)
                            dialog?.dismiss()
                            saveToAlbum(downloadInfo)
                        }

                        override fun onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain()
                            // Cancels the delayed popup in case it has not appeared yet, then
                            // closes any popup already shown.
                            mBinding?.rootLayout?.removeCallbacks(popupRunnable)
                            AppUtils2.dismissPopupDelayed(mBinding?.rootLayout)
                            dialog?.dismiss()
                            if (System.currentTimeMillis() - requestTime < 200) {
                                BaseApplication.current().currentActivity
                                    .permissionDenied(StringIds.storage_permission_required, false)
                            }

                        }

                        // A plain denial only closes the popup and dialog; nothing is saved and no
                        // message is shown.
                        override fun onPermissionDenied() {
                            super.onPermissionDenied()
                            AppUtils2.dismissPopupDelayed(mBinding?.rootLayout)
                            dialog?.dismiss()
                        }
                    },
                    *PermissionUtils.getGroupPermissions(PermissionUtils.STORAGE_SAVE)
                )

            } else saveToAlbum(downloadInfo)
        }
    }

}
