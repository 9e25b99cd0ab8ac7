/*
 * Builder.create builds a full-screen Dialog with a transparent background from the loading_dialog
 * layout and shows it. It then copies the current activity's system UI flags onto the dialog
 * window. Last, initView sizes the loading box from the shorter screen side and plays the loading
 * GIF in it through Glide. initView depends on create having inflated rootView first and does
 * nothing while rootView is null.
 */
package com.torderio.elearning.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.hp.torderio.BaseApplication
import com.torderio.elearning.R
import com.torderio.elearning.model.ESize

import kotlin.math.min

class LoadingDialog {
    class Builder(private val context: Context) : View.OnClickListener {
        var rootView: View? = null
        private var dialog: Dialog? = null
        private var closeClick: View.OnClickListener? = null

        private fun initView() {
            if (rootView == null)
                return
            // Both sizes are raw pixels, so the box scales with the device's shorter side whatever
            // the orientation.
            val deviceWidth = rootView!!.resources.displayMetrics.widthPixels.toFloat()
            val deviceHeight = rootView!!.resources.displayMetrics.heightPixels.toFloat()
            var container = rootView!!.findViewById<View>(R.id.loadingLayout)
            val screenSize = ESize(deviceWidth, deviceHeight)

            val screenMin = min(screenSize.width, screenSize.height)
            val layoutParams = container.layoutParams as RelativeLayout.LayoutParams

            var imageView = rootView!!.findViewById<ImageView>(R.id.loadingImage)
            Glide.with(context).asGif().load(R.drawable.lodingdialog).into(imageView)
            // The box side is 140/750 of the shorter screen side; with a 1080 px side that gives
            // 201.6 px, and the image becomes (201.6 − 70.56).toInt() = 131 px.
            val containerLen = screenMin * 140 / 750
            // the image takes 65% of the container's side
            val imageLen = (containerLen - 0.35f * containerLen).toInt()

            layoutParams.width = containerLen.toInt()
            // Height copies the already truncated width, so the box stays square.
            layoutParams.height = layoutParams.width
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // The box's top edge sits at 40% of the screen height; on a 1920 px tall screen the
            // top margin is 768 px.
            layoutParams.topMargin = (screenSize.height * 0.4).toInt()
            container?.layoutParams = layoutParams

            // Only FrameLayout params get the new size, and the cast below requires them, so the
            // image's parent in the layout must be a FrameLayout.
            var imageParams = imageView.layoutParams ?: FrameLayout.LayoutParams(imageLen, imageLen)
            when (imageParams) {
                is FrameLayout.LayoutParams -> {
                    imageParams.width = imageLen
                    imageParams.height = imageLen
                }
            }
            imageParams = imageParams as FrameLayout.LayoutParams
            imageParams.gravity = Gravity.CENTER
            imageView.layoutParams = imageParams
        }

        private fun setTranslucentStatus() {
            val window = dialog?.window
            // From Lollipop on, the status bar is drawn by the window and made fully transparent;
            // older versions fall back to the translucent-status flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // If there is no current activity, the dialog keeps its own default system UI
                // flags.
                var activity = BaseApplication.getInstance().currentActivity
                activity?.let {
                    window?.decorView?.apply {
                        systemUiVisibility = it.window.decorView.systemUiVisibility
                    }
                }
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = Color.TRANSPARENT
            } else {
                window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }

        fun create(): Dialog? {
            // Each call makes a new Dialog and overwrites the stored reference.
            dialog = Dialog(context, R.style.loading_dialog)
            var inflater = LayoutInflater.from(context)
            rootView = inflater.inflate(R.layout.loading_dialog, null)
            dialog?.show()
            dialog?.setCancelable(true)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setTranslucentStatus()
            dialog?.setContentView(rootView!!)
            // The attributes are set after setContentView so the window fills the whole screen,
            // which the full-screen overlay needs.
            val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = layoutParams
            // initView runs last because it reads views from the rootView inflated above.
            initView()
            return dialog
        }

        fun setCloseClick(onClickListener: View.OnClickListener?) {
            closeClick = onClickListener
        }

        override fun onClick(v: View) {
            v.id
        }

    }
}
