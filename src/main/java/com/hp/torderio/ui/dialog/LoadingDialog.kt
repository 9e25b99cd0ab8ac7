/*
 * Builds and shows a full-screen dialog with a transparent background and an animated loading GIF,
 * centred horizontally and placed 40% of the way down the screen. create shows the dialog first
 * and sets the transparent background. It then copies the system UI flags from BaseApplication's
 * current activity, sets the content view and stretches the window to the full screen. Finally,
 * initView sizes the GIF container and image from the display dimensions. The Dialog is returned
 * and also kept in the builder, and each create call replaces it.
 */
package com.hp.torderio.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.ESize

import res.DefaultImageRes
import res.LayoutIds
import res.StyleIds
import res.ViewIds

class LoadingDialog {
    class Builder(private val context: Context) : View.OnClickListener {
        private var dialog: Dialog? = null
        var rootView: View? = null
        var closeClick: View.OnClickListener? = null
        fun create(): Dialog? {
            dialog = Dialog(context, StyleIds.LOADING_DIALOG)
            // The layout is inflated with no parent, so its root layout attributes are not
            // applied; the window is sized to MATCH_PARENT below instead.
            rootView = LayoutInflater.from(context).inflate(LayoutIds.LOADING, null) //加载布局
            dialog?.show()
            dialog?.setCancelable(true)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setTranslucentStatus()
            // rootView is assigned a few lines above in this same call, and the assertion relies
            // on that.
            dialog?.setContentView(rootView!!)
            val window = dialog?.window
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = layoutParams
            initView()
            return dialog
        }

        private fun initView() {
            rootView?.apply {
                val width = resources.displayMetrics.widthPixels.toFloat()
                val height = resources.displayMetrics.heightPixels.toFloat()
                val container = findViewById<View>(ViewIds.LOADING_CONTAINER)
                val size = ESize(width, height)
                // For example, on a 1080 x 1920 display the smaller side is 1080, so the container
                // side is 1080 * 140 / 750 = 201.6, truncated to 201 px. The image side is 201.6 -
                // 70.56 = 131.04, truncated to 131 px.
                val padding = Math.min(size.width, size.height) * 140 / 750
                // The container's params are treated as RelativeLayout params so that the
                // alignment rules below can be added.
                var layoutParams = container?.layoutParams as RelativeLayout.LayoutParams
                val ivLoading =
                    findViewById<View>(ViewIds.IV_LOADING) as ImageView?
                Glide.with(this@Builder.context).asGif().load(DefaultImageRes.LOADING_GIF)
                    .into(ivLoading!!)
                val padding2 = (padding - 0.35f * padding).toInt()
                var imgLayoutParams = ivLoading.layoutParams
                if (null == layoutParams) {
                    layoutParams = RelativeLayout.LayoutParams(padding.toInt(), padding.toInt())
                } else {
                    layoutParams.width = padding.toInt()
                    layoutParams.height = layoutParams.width
                }
                // With top alignment and a top margin of 40% of the display height, the
                // container's top edge sits at 768 px on a 1920 px tall display, centred
                // horizontally.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.topMargin = (size.height * 0.4).toInt()
                container?.layoutParams = layoutParams
                // When the image has no params, new FrameLayout params with the smaller side are
                // created. Existing FrameLayout params are resized, and in both cases the image is
                // centred inside its container.
                if (null == imgLayoutParams) {
                    imgLayoutParams = FrameLayout.LayoutParams(padding2, padding2)
                } else if (imgLayoutParams is FrameLayout.LayoutParams) {
                    imgLayoutParams.width = padding2
                    imgLayoutParams.height = padding2
                }
                (imgLayoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

                ivLoading.layoutParams = imgLayoutParams
            }
        }

        private fun setTranslucentStatus() {
            val window = dialog?.window
            // The current activity's system UI visibility flags are copied so the dialog's bars
            // match the screen beneath it. With no current activity or window, the dialog keeps
            // its own flags.
            val mTopActivity: Activity? = BaseApplication.getInstance().currentActivity
            if (null != mTopActivity && null != mTopActivity.window) {
                window?.decorView?.systemUiVisibility = mTopActivity.window!!.decorView.systemUiVisibility
            }
            // 去掉半透明效果
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }

        override fun onClick(view: View) {
            when (view.id) {
            }
        }
    }
}
