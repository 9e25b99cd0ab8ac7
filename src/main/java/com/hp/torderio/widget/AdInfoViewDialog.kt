/*
 * Shows an advertisement image in a non-cancelable AlertDialog built by the nested Builder.
 * create() inflates and binds the layout, shows the dialog, swaps in the bound view and then calls
 * initView, which loads the URL through Glide asynchronously. When the bitmap arrives the image
 * view is sized to the screen and the title and close button are revealed; a failed load dismisses
 * the dialog. Clicks on the title or close button run the matching caller callback, then dismiss.
 */
package com.hp.torderio.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.BaseApplication
import com.hp.torderio.basemodule.databinding.DialogAdViewBinding
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils2
import k0.LayoutIds
import k0.StringIds
import k0.ViewIds

class AdInfoViewDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Acts as the click listener for its own title and close views; create() must run before the
     * dialog, binding and click handling exist, while the setters may be called before or after it
     * because the callbacks are read at click time.
     */
    class Builder(private val context: Context, imgUrl: String) :
        View.OnClickListener {
        var rootView: View? = null
        var mBinding: DialogAdViewBinding? = null
        var url: String? = imgUrl
        private var closeClick: View.OnClickListener? = null
        private var checkDetail: View.OnClickListener? = null
        private var dialog: AlertDialog? = null

        private fun initView() {
            mBinding?.adTitle?.text = context.resources?.getString(StringIds.ad_check_detail)
            Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                // A failed load closes the dialog silently; neither caller callback runs.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    dialog?.dismiss()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val imgHeight = resource.height
                    val imgWidth = resource.width
                    // Fitted width is the screen width minus 30dp on each side; e.g. a 1080px
                    // screen where 30dp is 90px gives 900px.
                    var width =
                        ScreenUtils2.getScreenWidth(context) - DensityUtils.dpToPx(context, 30f) * 2
                    val layoutParams = mBinding?.adImage?.layoutParams
                    layoutParams?.width = width

                    val val1 = PdfDownloader.divide2(
                        imgHeight, imgWidth, 2
                    )
                    // Height follows the image's shape via the ratio from divide2 applied to
                    // the fitted width.
                    var realHeight = (width * val1).toInt()
                    // Cap the image height at 60% of the screen height
                    if (realHeight > ScreenUtils2.getScreenHeight(context) * 0.6) {
                        // For example, on a screen 2000px tall the cap is 1200px, so a computed
                        // height of 1500 becomes 1200 while 900 is kept.
                        layoutParams?.height =
                            (ScreenUtils2.getScreenHeight(context) * 0.6).toInt()
                    } else {
                        layoutParams?.height = realHeight
                    }

                    mBinding?.adImage?.layoutParams = layoutParams
                    mBinding?.adImage?.setImageBitmap(resource)
                    mBinding?.adTitle?.visibility = View.VISIBLE
                    mBinding?.closeButton?.visibility = View.VISIBLE
                }
            })
            mBinding?.adTitle?.setOnClickListener(this)
            mBinding?.closeButton?.setOnClickListener(this)
        }

        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context)
                .inflate(LayoutIds.dialog_ad_view, null)
            mBinding = DataBindingUtil.bind(rootView!!)
            dialog = builder.create()
            // The dialog is shown before setContentView and before its window is styled; the bound
            // rootView then replaces the AlertDialog's default content.
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val padding = DensityUtils.dpToPx(context, 20f)
            dialog?.window!!.decorView.setPadding(padding, 0, padding, 0)
            dialog?.setCancelable(false)
            dialog?.setContentView(rootView!!)
            // Runs before initView, which reads the title string from context resources.
            BaseApplication.getInstance().updateResourcesLocale(context)
            initView()
            return dialog
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setCheckDetailClick(checkDetail: View.OnClickListener?) {
            this.checkDetail =checkDetail
        }

        /**
         * Each branch calls the caller's callback first, if one was set, then dismisses, so a null
         * callback still closes the dialog; clicks on any other view are ignored.
         */
        override fun onClick(v: View) {
            val id = v.id
            if (id == ViewIds.ad_title) {
                checkDetail?.onClick(v)
                dialog?.dismiss()
            } else if (id == ViewIds.close_button) {
                closeClick?.onClick(v)
                dialog?.dismiss()
            }
        }

    }
}
