/*
 * Shows an advertisement image in a non-cancelable dialog built through the nested Builder.
 * create() inflates and binds the layout, shows the dialog, sets the bound view as its content,
 * then calls initView(), which starts an asynchronous Glide bitmap load and wires the two
 * clickable views. The dialog and binding are kept on the Builder so the load callbacks and
 * onClick can reach them later. A failed load dismisses the dialog, and a successful one sizes and
 * shows the image and reveals the details text and close icon.
 */
package com.hp.torderio.dialog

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
import com.hp.torderio.databinding.DialogAdViewBinding
import com.hp.torderio.utils.e0
import com.torderio.elearning.utils.i
import com.torderio.elearning.utils.r

class AdInfoViewDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Holds the state for one dialog; imgUrl is stored in url, which initView loads.
     */
    class Builder(private val context: Context, imgUrl: String) : View.OnClickListener {
        private var checkDetail: View.OnClickListener? = null
        private var closeClick: View.OnClickListener? = null
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        var mBinding: DialogAdViewBinding? = null
        var url: String? = imgUrl

        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context).inflate(com.torderio.china.ecollege.R.layout.dialog_ad_view, null, false)
            mBinding =  DataBindingUtil.bind(rootView!!)
            dialog = builder.create().also {
                // show() runs before setContentView so that the AlertDialog's own layout,
                // installed when it is first shown, does not replace rootView.
                it.show()
                it.window?.setBackgroundDrawableResource(android.R.color.transparent)
                context.run {
                    val padding = i.a(context, 20f)
                    it.window!!.decorView.setPadding(padding, 0, padding, 0)
                }
                // Back presses and outside taps cannot close the dialog, so only the two views
                // handled in onClick dismiss it.
                it.setCancelable(false)
                it.setContentView(rootView!!)
            }
            BaseApplication.i().F(context)
            // initView reads mBinding and dialog, so it must run after both are assigned above.
            initView()
            return dialog
        }

        private fun initView() {
            mBinding?.txtDetails?.text =  context?.resources?.getString(com.mk.live.R.string.check_the_details)
            Glide.with(context).asBitmap().load(url).into(
                object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Without an image the dialog is closed rather than left empty.
                        dialog?.dismiss()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmapHeight = resource.height
                        val bitmapWidth = resource.width
                        // Fit the image to the screen width minus margins, capped at 60% of the screen height
                        val imgWidth = r.b(context) - 2 * i.a(context, 30f)
                        val layoutParams = mBinding?.adImage?.layoutParams
                        layoutParams?.width = imgWidth
                        val imgHeight = (imgWidth * e0.a.a(bitmapHeight, bitmapWidth, 2)).toInt()
                        // If r.a(context) returns 2000, the limit is 1200, so a computed height of
                        // 1500 becomes 1200 while 900 is kept as is.
                        if (imgHeight > r.a(context )*0.6) {
                            layoutParams?.height = (r.a(context) * 0.6).toInt()
                        }else{
                            layoutParams?.height = imgHeight
                        }
                        mBinding?.adImage?.layoutParams = layoutParams
                        mBinding?.adImage?.setImageBitmap(resource)
                        // The details text and close icon become visible only after the image is
                        // in place.
                        mBinding?.txtDetails?.visibility = View.VISIBLE
                        mBinding?.imgClose?.visibility = View.VISIBLE
                    }
                }
            )
            mBinding?. txtDetails?.setOnClickListener(this)
            mBinding?. imgClose?.setOnClickListener(this)
        }

        fun setCheckDetailClick(checkDetail: View.OnClickListener?) {
            this.checkDetail = checkDetail
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        /**
         * The caller's callback runs before the dismiss, and clicks on any other id are ignored;
         * callbacks are read at click time, so they may be set after create().
         */
        override fun onClick(view: View) {
            when(view.id){
                com.torderio.china.ecollege.R.id.img_close -> {
                        closeClick?.onClick(view)
                        dialog?.dismiss()
                }
                com.mk.module.dashboard.R.id.txt_details -> {
                        checkDetail?.onClick(view)
                        dialog?.dismiss()
                }
            }
        }
    }
}
