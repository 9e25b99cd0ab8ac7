/*
 * Shows the update prompt for a version-check result and routes the user's choice. A cancel runs
 * the splash continuation and the caller's listener. A confirm does one of three things: it shows
 * an invalid-URL tip, opens a non-APK URL in a viewer, or downloads the APK into the cache
 * directory. Two companion flags carry state between calls: forcedUpdate lets a DEPRECATED prompt
 * appear once per process, and updateDialogShowing blocks new prompts once a FORBIDDEN download
 * has started. client_status sets the dialog's shape. FORBIDDEN gives a non-cancelable dialog with
 * a confirm button only, any other non-empty status adds a cancel button, and an empty status
 * gives a confirm button only.
 */
package com.hp.torderio.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.device.CheckUpdateResponseBean
import com.hp.torderio.ui.dialog.TipsDialog
import java.io.File
import mk.download.versionupdate.VersionDownLoadListener
import mk.download.versionupdate.VersionDownloadHelper
import res.Strings

/**
 * App版本更新相关工具类
 */
class AppUpdateUtils {
    companion object {
        /**
         * Set while a forced download runs, so later showUpdateTips calls do nothing. Cleared by
         * cancel, by the browser hand-off, by confirming the invalid-URL tip or when the download
         * is cancelled or fails.
         */
        private var updateDialogShowing = false
        /**
         * Set when a DEPRECATED prompt is shown and never cleared in this class, so later
         * DEPRECATED prompts in the same process are skipped while other statuses still show.
         */
        private var forcedUpdate = false

        /**
         * 显示更新提示对话框
         * @param activity 当前Activity
         * @param updateBean 更新信息数据
         * @param cancelButtonText 更新弹窗标题
         * @param confirmButtonText 更新弹窗确认按钮文案
         * @param onCancel 用户点击取消后的回调
         */
        fun showUpdateTips(
            activity: Activity,
            updateBean: CheckUpdateResponseBean?,
            cancelButtonText: String?,
            confirmButtonText: String?,
            onCancel: UpdateCancelListener?
        ) {
            if (updateDialogShowing) return
            if (updateBean?.client_status != null && updateBean.client_status == "DEPRECATED" && forcedUpdate) return
            // Without an update_url there is nothing to open or download, so no dialog is shown; a
            // null bean passes the previous check through its safe call and stops here.
            if (updateBean == null || StringUtils2.isEmpty(updateBean.update_url)) return
            if (!StringUtils2.isEmpty(updateBean.client_status) && updateBean.client_status == "DEPRECATED") {
                forcedUpdate = true
            }
            
            // Set before the dialog appears and reset only on the cancel path, so after a confirm
            // it stays true.
            BaseApplication.isSearchDismissed = true
            
            val builder = TipsDialog.Builder(activity)
            builder
                    .apply {
                        setTitle(cancelButtonText)
                        setMessage(updateBean.update_message)
                        // The button text defaults to update_confirm, FORBIDDEN swaps in
                        // update_confirm_forced, and a non-null confirmButtonText overrides both.
                        var btnContent: String = activity.getString(Strings.update_confirm)
                        if (!StringUtils2.isEmpty(updateBean.client_status)) {
                            if (updateBean.client_status == "FORBIDDEN") {
                                btnContent = activity.getString(Strings.update_confirm_forced)
                            } else {
                                // Any non-empty status other than FORBIDDEN, such as DEPRECATED,
                                // gets a cancel button; an empty status gets none.
                                setCancelButton(activity.getString(Strings.update_cancel)) { dialogInterface, i ->
                                    onCancelClick(onCancel, dialogInterface, i)
                                }
                            }
                        }
                        confirmButtonText?.let { btnContent = confirmButtonText }
                        setConfirmButton(btnContent) { dialogInterface, i ->
                            onConfirmClick(updateBean, activity, updateBean, dialogInterface, i)
                        }
                    }.create().apply {
                        builder.setContentGravity(Gravity.CENTER)
                        // FORBIDDEN dialogs can't be closed by back or an outside touch, so
                        // confirm is the only way out.
                        if (!StringUtils2.isEmpty(updateBean.client_status) && (updateBean.client_status == "FORBIDDEN")) {
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                        }
                        // Exceptions from show() are printed and swallowed, and the flags already
                        // set above are not rolled back.
                        try {
                            show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }

        private fun onConfirmClick(
            updateResponseBean: CheckUpdateResponseBean,
            activity: Activity,
            updateBean: CheckUpdateResponseBean?,
            dialogInterface: DialogInterface,
            i: Int
        ) {
            dialogInterface.dismiss()
            val url = updateResponseBean.update_url
            if (!url.startsWith("http")) {
                showRequiredTips(activity)
                return
            }

            // The check is case-sensitive: ".../app.apk" is downloaded, while a store page or
            // ".../app.APK" is opened with ACTION_VIEW instead.
            if (!updateResponseBean.update_url.endsWith(".apk")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateResponseBean.update_url))
                // Cleared before the hand-off so that a later check can prompt again.
                updateDialogShowing = false
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            downloadUpdate(activity, updateBean)// 执行下载
            // Only a FORBIDDEN download sets the guard; during an optional download, new prompts
            // can still appear.
            if (!StringUtils2.isEmpty(updateResponseBean.client_status) && updateResponseBean.client_status == "FORBIDDEN") {
                updateDialogShowing = true
            }
        }

        /**
         * Clears updateDialogShowing before running the splash continuation and then the caller's
         * listener, so either of them may prompt again without being blocked.
         */
        private fun onCancelClick(
            onCancel: UpdateCancelListener?,
            dialogInterface: DialogInterface,
            i: Int
        ) {
            dialogInterface.dismiss()
            updateDialogShowing = false
            BaseApplication.isSearchDismissed = false
            BaseApplication.onSplashDone?.run()
            onCancel?.onCancel()
        }

        /**
         * 下载更新包
         * @param activity 当前Activity
         * @param updateBean 更新信息数据
         */
        fun downloadUpdate(activity: Activity, updateBean: CheckUpdateResponseBean?) {
            val cacheDir = activity.cacheDir
            // The millisecond timestamp gives each download a distinct file name, so repeat
            // downloads don't overwrite each other. The file lives in cacheDir, which
            // CacheUtils.clearCache deletes.
            val downLoadPath =
                cacheDir.toString() + File.separator + AppUtils2.getAppName(activity) + "-" + System.currentTimeMillis() + ".apk"
            val downloadHelper = VersionDownloadHelper.Builder(activity)
                    .appName(AppUtils2.getAppName(activity))
                    .downloadUrl(updateBean?.update_url)
                    .downloadFilePath(downLoadPath)
                    .isApk(true)
                    .showDialog(true).build()

            // Outcomes are reported to UpdateDownloadListener, which keeps the bean and activity
            // for the failure fallback.
            downloadHelper.startVersionDownload(UpdateDownloadListener(updateBean, activity))
        }

        /**
         * Cancel and failure clear updateDialogShowing; failure also falls back to opening
         * update_url in a viewer. Start, progress and success do nothing here.
         */
        private class UpdateDownloadListener(
            val updateBean: CheckUpdateResponseBean?,
            val activity: Activity
        ) : VersionDownLoadListener {
            override fun downloadCancel() {
                updateDialogShowing = false
            }

            override fun downloadStart() {
            }

            override fun downloadProgress(current: Long, total: Long) {
            }

            override fun downloadSuccess(path: String?) {
            }

            override fun downloadFailed() {
                updateDialogShowing = false
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateBean?.update_url))
                activity.startActivity(intent)
            }

        }

        /**
         * 显示提示对话框，确认后重置弹窗状态
         * @param activity 当前Activity
         */
        fun showRequiredTips(activity: Activity) {
            TipsDialog.Builder(activity)
                    .apply {
                        setTitle(null)
                        setMessage(Strings.update_url_invalid)
                        setConfirmButton(Strings.tips_confirm) { dialogInterface, i ->
                            onRequiredConfirmClick(dialogInterface, i)
                        }
                    }.create().apply {
                        try {
                            show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }

        private fun onRequiredConfirmClick(dialogInterface: DialogInterface, i: Int) {
            updateDialogShowing = false
            dialogInterface.dismiss()
        }
    }

    /**
     * 更新取消监听器
     * 在用户点击取消按钮后执行
     */
    interface UpdateCancelListener {
        fun onCancel()
    }
}
