/*
 * Shows a bottom sheet that presents a file (name, type label, size, cover) with a grid of share
 * targets, and reports each outcome as true or false through UploadSuccessListener. create()
 * inflates and binds the layout and then calls initView, so mBinding and dialog stay null until
 * create() has run. Tapping a target calls shareFile. Browser-like packages receive the URL as
 * plain text. Other targets get the file downloaded on a background task, copied into external
 * storage and sent as a FileProvider URI. The save button asks for storage permission first and
 * then passes the URL and name to the current activity's directory picker.
 */
package com.torderio.elearning.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.PermissionUtils
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogFileShareViewBinding
import com.torderio.elearning.ui.adapter.AppAdapter
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

/**
 * A Dialog subclass that only forwards context and theme; the nested Builder builds and drives the
 * actual share sheet as an AlertDialog.
 */
class FileShareDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Keeps the download URL, display name and result listener for one share sheet. The loading
     * overlay and temp file are per-builder state shared between shareFile, the download task and
     * its completion step.
     */
    class Builder constructor(
        var owner: LifecycleOwner,
        private val context: Context?,
        var url: String,
        var name: String,
        listener: UploadSuccessListener
    ) :
        View.OnClickListener {
        /**
         * Set by the background download to the cache file it writes, and deleted once a file
         * share has started.
         */
        private var tempFile: File? = null
        private var renamedFile: File? = null

        /**
         * Assigned in create() and dismissed by closeDialog, onClick and the permission callbacks;
         * null before create() runs.
         */
        private var dialog: AlertDialog? = null

        var listenerResult: UploadSuccessListener = listener
        /**
         * Shown in the download task's pre-execute step and dismissed in its completion step or in
         * shareFile's catch block.
         */
        private val loadingOverlay = FileShareLoadingOverlay()
        var rootView: View? = null
        var mBinding: DialogFileShareViewBinding? = null
        var coverUrl: String? = ""
        /**
         * Appended after the type label in tvFileInfo, so it must be set before create() to
         * appear.
         */
        var size: String = ""
        private var closeClick: View.OnClickListener? = null

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setInfoCover(cover: String) {
            this.coverUrl = cover
        }

        fun setInfoSize(sizes: String) {
            this.size = sizes
        }

        /**
         * The checks run in order with no else, so the last match wins. For "notes.txt.pdf" the
         * label first becomes TXT and is then overwritten by… no: PDF is checked first, so it ends
         * as "TXT文稿・size". "a.docx" matches "doc" and gets the DOC label. Any image extension,
         * including png and gif, gets the JPG label.
         */
        private fun initView(file: String, url: String) {

            if (file.contains("pdf")) {
                mBinding?.tvFileInfo?.text = "PDF文稿・$size"
            }
            if (file.contains("pptx")) {
                mBinding?.tvFileInfo?.text = "PPTX文稿・$size"
            }
            if (file.contains("doc")) {
                mBinding?.tvFileInfo?.text = "DOC文稿・$size"
            }
            if (file.contains("txt")) {
                mBinding?.tvFileInfo?.text = "TXT文稿・$size"
            }

            if (file.contains(".jpg") || file.contains(".png") || file.contains(".web") || file.contains(".jpeg") ||
                file.contains(
                    ".gif"
                )
            ) {
                mBinding?.tvFileInfo?.text = "JPG图像・$size"
            }

            if (file.contains("xlsx")) {
                mBinding?.tvFileInfo?.text = "XLSX文稿・$size"
            }
            if (file.contains("xmind")) {
                mBinding?.tvFileInfo?.text = "XMIND文稿・$size"
            }
            mBinding?.tvFileName?.text = file
            // The cover loads whenever coverUrl is non-null, and it defaults to a non-null value.
            if (coverUrl != null) {
                GlideUtil.loadDefault(context, mBinding?.ivCover, coverUrl)
            }
            mBinding?.ivClose?.setOnClickListener(this)
            mBinding?.tvCancel?.setOnClickListener(this)
            mBinding?.tvSave?.setOnClickListener(this)
            // Four share targets per row; the list comes from getShareAppsList, and each tap goes
            // to shareFile with that target's ResolveInfo.
            mBinding?.rvApps?.layoutManager = GridLayoutManager(context, 4)
            val resolveInfos = context?.let { getShareAppsList(it) }

            val appAdapter = AppAdapter(resolveInfos) { shareFile(it) }

            mBinding?.rvApps?.adapter = appAdapter
        }

        /**
         * Prefers the builder's context when it is a live Activity, then the application's current
         * activity if it isn't finishing; a null result means the download runs without a visible
         * overlay.
         */
        private fun overlayActivity(): Activity? {
            val candidate = context as? Activity
            if (candidate != null && !candidate.isFinishing) return candidate
            val instanceActivity = BaseApplication.instance.currentActivity
            return if (instanceActivity != null && !instanceActivity.isFinishing) instanceActivity else null
        }

        /**
         * Uses the same browser test as getShareAppsList to choose the route. Browser-like targets
         * get the link right away and report true. All other targets close the sheet and wait for
         * the async download to report. Any exception here dismisses the overlay and reports
         * false.
         */
        fun shareFile(resolveInfo: ResolveInfo) {
            try {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName.contains("browser") || packageName.contains("UCMobile") || packageName.contains("chrome") ||
                    packageName == "com.tencent.mtt"
                ) {
                    closeDialog()
                    startShare(resolveInfo)
                    listenerResult.onSuccess(true)
                } else {
                    closeDialog()
                    downloadDocFile(name, url, resolveInfo)
                }
            } catch (e: Exception) {
                loadingOverlay.dismiss()
                listenerResult.onSuccess(false)
                e.printStackTrace()
            }
        }

        /**
         * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
         * worker, so the network and file writes stay off the UI thread.
         */
        private fun downloadDocFile(file: String, url: String, appInfo: ResolveInfo) {
            object : AsyncTask<Void, Void, File?>() {
                override fun onPreExecute() {
                    super.onPreExecute()
                    val activity = overlayActivity()
                    val loadingText = context?.getString(StringIds.downloading) ?: ""
                    if (activity != null) {
                        loadingOverlay.show(activity, loadingText)
                    }
                }

                override fun doInBackground(vararg voids: Void?): File? {
                    return try {
                        val client = OkHttpClient()
                        val request: Request = Request.Builder()
                            .url(url)
                            .build()
                        // use closes the response whether the branch returns a file or null.
                        client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            // The extension comes from the last dot when a non-empty suffix
                            // follows it. "photo.png" gives ".png". A trailing dot, as in
                            // "photo.", falls back to the substring checks, and a name matching
                            // none of them gives ".tmp". Only the image branch below uses this
                            // value.
                            var extension = ""
                            val lastDotIndex = file.lastIndexOf(".")
                            if (lastDotIndex >= 0 && lastDotIndex < file.length - 1) {
                                extension = file.substring(lastDotIndex)
                            } else if (file.contains("jpg") || file.contains("jpeg")) {
                                extension = ".jpg"
                            } else if (file.contains("png")) {
                                extension = ".png"
                            } else if (file.contains("web")) {
                                extension = ".webp"
                            } else if (file.contains("gif")) {
                                extension = ".gif"
                            } else {
                                extension = ".tmp"
                            }
                            // Only the cache file's suffix is chosen here. Names matching none of
                            // the listed types, for example "paper.docx", get a ".doc" temp file.
                            if (file.contains("pdf")) {
                                tempFile = File.createTempFile(
                                    "download", ".pdf",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else if (file.contains("pptx")) {
                                tempFile = File.createTempFile(
                                    "download", ".pptx",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else if (file.contains("xlsx")) {
                                tempFile = File.createTempFile(
                                    "download", ".xlsx",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else if (file.contains("txt")) {
                                tempFile = File.createTempFile(
                                    "download", ".txt",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else if (file.contains("xmind")) {
                                tempFile = File.createTempFile(
                                    "download", ".xmind",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else if (file.contains("jpg") || file.contains("png") || file.contains("web") || file.contains("jpeg") || file.contains(
                                    "gif"
                                )
                            ) {
                                tempFile = File.createTempFile(
                                    "download", extension,
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            } else {
                                tempFile = File.createTempFile(
                                    "download", ".doc",
                                    BaseApplication.getInstance().currentActivity.cacheDir
                                )
                            }
                            // The okio sink streams the whole body into the temp file. With a null
                            // body the empty temp file is still returned.
                            response.body?.let { body ->
                                tempFile?.let { file ->
                                    file.sink().buffer().use { sink ->
                                        sink.writeAll(body.source())
                                    }
                                }
                            }
                            tempFile
                        } else {
                            null
                        }
                        }
                    } catch (e: Throwable) {
                        // Any failure, including a non-2xx response, yields null. onPostExecute
                        // then reports false to the listener and dismisses the overlay.
                        null
                    }
                }

                /**
                 * A null result reports false right away. Every path through this method ends in
                 * the finally block that dismisses the loading overlay.
                 */
                override fun onPostExecute(result: File?) {
                    try {
                        if (result == null) {
                            listenerResult.onSuccess(false)
                        }
                        if (result != null && result.path.isNotEmpty()) {
                            val srcFile = File(result.path)
                            if (srcFile.exists()) {
                                val copyFileName = srcFile
                                val sourceFile = File(copyFileName.path)
                                // The copy goes into an app-specific external "copied_files"
                                // directory, created on first use, under the last path segment of
                                // the display name.
                                val destinationDir =
                                    File(context?.getExternalFilesDir(null), "copied_files")
                                if (!destinationDir.exists()) {
                                    destinationDir.mkdirs()
                                }
                                // 创建新的文件路径
                                val destinationFile = File(destinationDir, File(file).name)
                                // Returns before writing if the resolved path lies outside the
                                // copy directory; the finally block still dismisses the overlay.
                                if (!isInsideDir(destinationDir, destinationFile)) {
                                    return
                                }

                                try {
                                    // 复制文件内容到新文件
                                    FileInputStream(sourceFile).use { inputStream ->
                                        FileOutputStream(destinationFile).use { outputStream ->
                                            val buffer = ByteArray(1024)
                                            var length: Int

                                            // also stores each read count in length, so the loop
                                            // copies 1024-byte chunks until read returns -1 at end
                                            // of stream.
                                            while (inputStream.read(buffer).also { length = it } > 0) {
                                                outputStream.write(buffer, 0, length)
                                            }
                                        }
                                    }
                                } catch (e: IOException) {
                                    // a failed copy ends here without sharing
                                    listenerResult.onSuccess(false)
                                    return
                                }

                                val sdkInt = Build.VERSION.SDK_INT
                                // The FileProvider authority is the package name plus
                                // ".fileprovider". If context is null, the URI is null and the
                                // intent carries no stream.
                                val contentUri: Uri? = context?.let {
                                    val targetFile = File(destinationFile.absolutePath)

                                    FileProvider.getUriForFile(
                                        it,
                                        BaseApplication.getInstance()
                                            .packageName + ".fileprovider",
                                        targetFile
                                    )
                                }

                                val shareIntent =
                                    Intent(Intent.ACTION_SEND)
                                if (file.contains("jpg") || file.contains("png") || file.contains("web") || file.contains(
                                        "jpeg"
                                    ) || file.contains(
                                        "gif"
                                    )
                                ) {
                                    shareIntent.type = "image/*"
                                } else {
                                    shareIntent.type = "*/*"
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                                // Lets the receiving activity read the content URI without needing
                                // storage permission itself.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                if (sdkInt >= Build.VERSION_CODES.R) {
                                    shareIntent.setPackage("com.tencent.mm")
                                }
                                // An explicit component sends the intent straight to the tapped
                                // target rather than through a chooser.
                                shareIntent.setClassName(
                                    appInfo.activityInfo.packageName,
                                    appInfo.activityInfo.name
                                )
                                BaseApplication.instance.currentActivity
                                    .startActivity(shareIntent)
                                // Success is reported once the activity is started. Only the cache
                                // temp file is then deleted; the copy in copied_files stays on
                                // disk.
                                listenerResult.onSuccess(true)
                                // 删除
                                tempFile?.delete()
                            }
                        }
                    } finally {
                        loadingOverlay.dismiss()
                    }
                }
            }.execute()
        }

        /**
         * Comparing canonical paths resolves ".." and symlinks. The trailing separator keeps a
         * sibling such as "/x/copied_files2/a" from matching the base "/x/copied_files/".
         */
        private fun isInsideDir(dir: File, target: File): Boolean {
            return try {
                val basePath = dir.canonicalPath + File.separator
                target.canonicalPath.startsWith(basePath)
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Takes the extension from the path with URL rules, then looks up its MIME type in
         * lowercase, so "A.PDF" and "a.pdf" resolve alike; an unknown extension gives null.
         */
        private fun getMimeType(filePath: String): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }

        private fun shareTOWX(iwxapi: IWXAPI, isWX: Boolean) {
        }

        /**
         * Asks for every activity that accepts a text/plain ACTION_SEND; MATCH_ALL includes
         * components the default filters would skip. Only WeChat-package and browser-like packages
         * are kept, and any activity whose class name contains "AddFavoriteUI" is dropped, so
         * WeChat's favorites target stays out of the grid.
         */
        private fun getShareAppsList(context: Context): List<ResolveInfo> {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val queryFlags =
                PackageManager.MATCH_ALL
            val resInfos = context.packageManager.queryIntentActivities(intent, queryFlags)
            val mApps: MutableList<ResolveInfo> = ArrayList()
            for (resInfo in resInfos) {
                val packageName = resInfo.activityInfo.packageName
                if (packageName == "com.tencent.mm" ||
                    packageName.contains("browser") || packageName.contains("UCMobile") ||
                    packageName.contains("chrome") || packageName == "com.tencent.mtt"
                ) {
                    val className = resInfo.activityInfo.name
                    if (!className.contains("AddFavoriteUI")) {
                        mApps.add(resInfo)
                    }
                }
            }
            return mApps
        }

        /**
         * Shares the link, not the file: the URL goes in EXTRA_TEXT and the display name in
         * EXTRA_SUBJECT, sent straight to the chosen activity.
         */
        private fun startShare(appInfo: ResolveInfo) {
            val shareFile = url
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareFile)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, name)

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setClassName(
                appInfo.activityInfo.packageName,
                appInfo.activityInfo.name
            )
            BaseApplication.instance.currentActivity.startActivity(shareIntent)
        }


        /**
         * The dialog is shown before its window is configured and its content view is set.
         * initView must run after mBinding is bound, because it writes every field through the
         * binding.
         */
        @SuppressLint("InflateParams")
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(
                context
            )
            rootView =
                LayoutInflater.from(context).inflate(LayoutResourceIds.dialog_file_share_view, null)
            dialog = builder.create()
            dialog?.show()

            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // Match-parent size, a transparent background and bottom gravity let the inflated
            // layout draw its own bottom sheet over the whole screen.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog?.window?.setGravity(Gravity.BOTTOM)
            rootView?.let { view ->
                mBinding = DataBindingUtil.bind(view)
                dialog?.setContentView(view)
            }
            initView(name, url)
            return dialog
        }

        fun closeDialog() {
            dialog?.dismiss()
        }

        /**
         * Save reports true before the permission check runs, so a later denial then reports false
         * as well. Cancel and close both report false, run the optional closeClick hook and
         * dismiss the sheet.
         */
        override fun onClick(v: View) {
            when (v.id) {
                ViewIds.tv_save -> {
                    listenerResult.onSuccess(true)
                    checkPermission()
                }
                ViewIds.tv_cancel -> {
                    listenerResult.onSuccess(false)
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                ViewIds.iv_close -> {
                    listenerResult.onSuccess(false)
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
            }
        }

        /**
         * When storage access is missing, the explanation popup is posted 300 ms ahead while the
         * system request runs. A decision inside that window lets the do-not-ask-again branch
         * cancel the popup before it appears. When access is already granted, the picker opens at
         * once.
         */
        fun checkPermission() {

            val runnable = Runnable {
                AppUtils2.showPermissionPopup(
                    ChatPermissionType.PHOTO.toString(),
                    mBinding?.tvSave,
                    context!!,
                    context.resources,
                    mBinding?.root
                )
            }
            // Stamped before the request so the do-not-ask-again branch can measure how soon the
            // reply arrived.
            val requestTime = System.currentTimeMillis()
            if (!PermissionUtils.isGroupGranted(
                    BaseApplication.instance.currentActivity,
                    PermissionUtils.STORAGE_SAVE
                )
            ) {
                // 300ms 后执行
                mBinding?.tvSave?.postDelayed(runnable, 300L)
                BaseApplication.instance.currentActivity?.requestUsePermissions(
                    object : BaseActivity.PermissionListener() {
                        // Dismisses the explanation popup and the sheet before opening the
                        // directory picker.
                        override fun onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(mBinding?.tvSave)
                            dialog?.dismiss()
                            downloadPdf()
                        }

                        override fun onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain()
                            mBinding?.tvSave?.removeCallbacks(runnable)
                            dialog?.dismiss()
                            listenerResult.onSuccess(false)

                            AppUtils2.dismissPopupDelayed(mBinding?.tvSave)

                            // Only a reply within 200 ms of the request shows the storage-denied
                            // message. A reply at 150 ms shows it; one at 900 ms does not.
                            if (System.currentTimeMillis() - requestTime < 200L) {
                                BaseApplication.getInstance().currentActivity
                                    .permissionDenied(StringIds.permission_storage_denied, false)

                            }
                        }

                        // Unlike the do-not-ask-again branch, this does not remove the pending
                        // popup runnable.
                        override fun onPermissionDenied() {
                            super.onPermissionDenied()
                            AppUtils2.dismissPopupDelayed(mBinding?.tvSave)
                            dialog?.dismiss()
                            listenerResult.onSuccess(false)
                        }

                    },
                    *PermissionUtils.getGroupPermissions(
                        PermissionUtils.STORAGE_SAVE
                    )
                )
            } else {
                downloadPdf()
                dialog?.dismiss()
            }
        }

        /**
         * Passes the remote URL and display name to the current activity's directory picker;
         * nothing is downloaded in this class on this path.
         */
        private fun downloadPdf() {
            BaseApplication.instance.currentActivity.openDirectoryPicker(
                url,
                name
            )
        }
    }

    /**
     * Receives true or false for each outcome: a share started, a link sent, a save chosen, or a
     * failure, denial or cancel.
     */
    interface UploadSuccessListener {
        fun onSuccess(isChat: Boolean)
    }
}
