/*
 * Shows a modal dialog that downloads a certificate preview image with authorization headers,
 * displays a half-scale copy of it, and lets the user save the full-size image to device storage.
 * Builder.create inflates and binds the layout, shows the AlertDialog, then calls showDialog for a
 * loading indicator and initView to start the asynchronous image load. When the image arrives,
 * hideDialog removes the indicator and the full bitmap is kept in the bitmap field. onClick later
 * reads that field to save the image, after a storage permission request made on a background
 * thread. The outer Dialog subclass adds no behaviour of its own; all the work happens in Builder.
 */
package com.torderio.elearning.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.courses.listener.MediaStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.ui.dialog.LoadingDialog
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.PermissionUtils
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogCertificateViewBinding
import toast.ToastPresenter

class CertificateViewDialog(
    context: Context,
    themeResId: Int,
) : Dialog(context, themeResId) {
    /**
     * view anchors the permission popup and receives the delayed runnables, and id is substituted
     * into the preview URL.
     */
    class Builder(
        var view: RecyclerView?,
        private val context: Context,
        var id: String,
    ) : View.OnClickListener {
        private var dialog: AlertDialog? = null
        private var closeClick: View.OnClickListener? = null
        private var checkDetail: View.OnClickListener? = null
        var mBinding: DialogCertificateViewBinding? = null
        var rootView: View? = null
        var mProgressDialog: Dialog? = null
        var glideUrl: GlideUrl? = null
        /**
         * Holds the full-resolution downloaded image and stays null until onResourceReady runs, so
         * a save before loading finishes passes null to savePic.
         */
        var bitmap: Bitmap? = null

        /**
         * The dialog is shown first and its content is then replaced with the bound root view. Its
         * decor view gets 37dp of horizontal padding, so the transparent window leaves a margin on
         * each side.
         */
        fun create(): AlertDialog? {
            val builder =
                AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            rootView = inflater.inflate(LayoutResourceIds.dialog_certificate_view, null)
            mBinding = DataBindingUtil.bind<DialogCertificateViewBinding>(rootView!!)
            dialog = builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val window = dialog?.window
            val view = window!!.decorView
            val padding37 = DensityUtils.dp2px(context, 37f)
            view.setPadding(padding37, 0, padding37, 0)
            // With cancel disabled, the back key does nothing; the dialog closes only on a failed
            // load, the close button or the save button.
            dialog?.setCancelable(false)
            dialog?.setContentView(rootView!!)
            showDialog()
            initView()

            return dialog
        }

        /**
         * Exceptions thrown while building the request are only logged, which leaves the dialog
         * open with the loading indicator.
         */
        private fun initView() {
            try {
                val token =
                    AppConfig.tokenManager.syncGetAccessToken(false)
                val baseUrl =
                    AppConfig.collegeEndpoint?.certificates_previews?.replace("{id}", id, false)
                // The access token is fetched synchronously once, so every request made through
                // this GlideUrl carries the token that was current when the dialog was built.
                glideUrl = GlideUrl(
                    baseUrl,
                    LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Subsidiary", MKCSettings.subsidiary)
                    .addHeader("Culture", MKCSettings.lang)
                    .addHeader("UICulture", MKCSettings.lang)
                    .addHeader("platform", "native")
                    .addHeader("device_id", MKCSettings.deviceId).build()
                )
                val layoutParams =
                    mBinding?.leftImage?.layoutParams
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // Limits the image to 60% of the full screen height, for example 1200px on a
                // 2000px-tall display.
                mBinding?.leftImage?.maxHeight = ((Resources.getSystem().displayMetrics.heightPixels * 0.6).toInt())
                mBinding?.leftImage?.layoutParams = layoutParams

                // With the memory cache skipped and disk caching off, every opening downloads the
                // image again, and the placeholder shows until it arrives.
                Glide.with(context).asBitmap().load(glideUrl).dontAnimate().skipMemoryCache(true)
                    .placeholder(DrawableRes.certificate_placeholder).priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // A failed download closes the certificate dialog itself.
                            dialog?.dismiss()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            try {
                                hideDialog()
                                bitmap = resource
                                val matrix = Matrix()
                                // Halves both dimensions, so a 1600x1200 image is shown as 800x600
                                // with filtering, while the bitmap field keeps the full-size
                                // original for saving.
                                matrix.setScale(0.5f, 0.5f)
                                val resizeBmp = Bitmap.createBitmap(
                                    resource, 0, 0, resource.width,
                                    resource.height, matrix, true
                                )
                                mBinding?.leftImage?.setImageBitmap(resizeBmp)
                                // The save controls only become visible once an image has arrived.
                                mBinding?.messageText?.visibility = View.VISIBLE
                                mBinding?.rightImage?.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                // Both views route their clicks to Builder.onClick, which dispatches on the view
                // id.
                mBinding?.messageText?.setOnClickListener(this@Builder)
                mBinding?.rightImage?.setOnClickListener(this@Builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setCheckDetailClick(checkDetail: View.OnClickListener?) {
            this.checkDetail = checkDetail
        }

        /**
         * In the save branch, the permission request starts on a new thread and the dialog is
         * dismissed immediately, without waiting for the result. The listener still reads the
         * bitmap field when permission is granted.
         */
        override fun onClick(v: View) {
            val id = v.id
            if (id == ViewIds.save_button) {
                Thread {
                    // Shows the permission hint while the system request is pending
                    val runnable = Runnable {
                        AppUtils2.showPermissionPopup(
                            ChatPermissionType.PHOTO.toString(),
                            view,
                            context,
                            context.resources,
                            view?.rootView
                        )
                    }
                    // The hint popup is scheduled only when storage permission is missing. The
                    // current activity is locked to portrait, and the popup appears after 300ms.
                    if (!PermissionUtils.isGroupGranted(
                            context,
                            PermissionUtils.STORAGE_SAVE
                        )
                    ) {
                        BaseApplication.instance?.currentActivity?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        view?.postDelayed(runnable, 300)
                    }
                    // This timestamp lets the denial callback tell whether the system dialog
                    // actually appeared.
                    val currentTimeMillis = System.currentTimeMillis()
                    val listener = object : BaseActivity.PermissionListener() {
                        override fun onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(
                                view
                            )
                            savePic(bitmap)
                        }

                        override fun onPermissionDenied() {
                            super.onPermissionDenied()
                            AppUtils2.dismissPopupDelayed(
                                view
                            )
                        }

                        override fun onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain()
                            // Drops the hint popup if it has not been shown yet.
                            view?.removeCallbacks(runnable)
                            AppUtils2.dismissPopupDelayed(
                                view
                            )
                            // A near-instant denial means the system dialog was not shown
                            if (System.currentTimeMillis() - currentTimeMillis < 200) {
                                // For example, a denial arriving 150ms after the request triggers
                                // this message, while one arriving after 800ms means the user saw
                                // and refused the system dialog.
                                BaseApplication.getInstance().currentActivity.permissionDenied(
                                    StringIds.storage_permission_denied,
                                    false
                                )
                            }
                        }
                    }
                    (context as BaseActivity).requestUsePermissions(
                        listener,
                        *PermissionUtils.getGroupPermissions(
                            PermissionUtils.STORAGE_SAVE
                        )
                    )
                }.start()
                dialog?.dismiss()
            } else if (id == ViewIds.close_button) {
                dialog?.dismiss()
            }
        }

        /**
         * Writes the bitmap through MediaStorage with fixed title strings and reports the outcome
         * in a toast. It can be called from the background thread that requested permission.
         */
        fun savePic(bitmap: Bitmap?) {
            try {
                val uri = MediaStorage.saveBitmapToFile(context, bitmap, "title", "subTitle")
                // A Toast needs a Looper on the calling thread. One is prepared only when this
                // thread has none yet, and loop() then blocks this thread until its looper quits.
                val needsLooper = Looper.myLooper() == null
                if (needsLooper) Looper.prepare()
                // A null uri is reported as a failed save, and any other result as a successful
                // one.
                ToastPresenter(context).show(
                    if (uri == null) context.resources.getString(StringIds.save_failed) else context.resources.getString(
                        StringIds.save_success
                    )
                )
                if (needsLooper) Looper.loop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The first call only creates and configures the loading dialog. Later calls show it again
         * if it is hidden.
         */
        fun showDialog() {
            if (mProgressDialog == null) {
                mProgressDialog = LoadingDialog.Builder(context).create()
                mProgressDialog?.setCanceledOnTouchOutside(false)
            } else if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }

        /**
         * Does nothing when the loading dialog was never created or is already hidden.
         */
        fun hideDialog() {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
            }
        }
    }
}
