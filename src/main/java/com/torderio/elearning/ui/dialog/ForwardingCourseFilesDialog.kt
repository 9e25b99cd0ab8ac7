/*
 * Shows an article's title and cover in a full-screen, bottom-anchored alert dialog with buttons
 * to close, copy the preview URL, share through the system share sheet, or run a share-password
 * callback. The Builder holds the lifecycle owner, context, article and optional click callbacks.
 * create() inflates the layout, shows the AlertDialog, styles its window, binds the view and
 * points every button at the Builder's own onClick. ForwardingCourseFilesDialog itself only passes
 * context and theme to Dialog.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ToastUtils2
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.DialogForwardingCourseFilesViewBinding
import com.torderio.elearning.model.article.ArticleBean
import share.SystemShare

class ForwardingCourseFilesDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {

    /**
     * Serves as the single click listener for all four buttons and dispatches by view id in
     * onClick.
     */
    class Builder(
        var owner: LifecycleOwner,
        private val context: Context?,
        var info: ArticleBean?
    ) : View.OnClickListener {

        private var copyClick: View.OnClickListener? = null
        private var closeClick: View.OnClickListener? = null
        private var saveClick: View.OnClickListener? = null
        var mBinding:DialogForwardingCourseFilesViewBinding?=null
        private var sharePasswordClick: View.OnClickListener? = null

        private var dialog: AlertDialog? = null

        var rootView:View?=null

        /**
         * When mBinding is null, no button is wired and no title or cover is set.
         */
        private fun initView(info: ArticleBean?) {
            mBinding?.closeButton?.setOnClickListener(this)
            mBinding?.copyButton?.setOnClickListener(this)
            mBinding?.shareButton?.setOnClickListener(this)
            mBinding?.sharePasswordButton?.setOnClickListener(this)
            mBinding?.titleText?.text = info?.title
            GlideUtil.loadDefault(context,mBinding?.coverImage,info?.cover_url)
        }

        /**
         * Window background, size and gravity are applied after show(). setContentView then
         * replaces the AlertDialog's default content with the inflated root, so the returned
         * dialog is already visible.
         */
        fun create():AlertDialog? {
            var builder=AlertDialog.Builder(context)
            // Inflated with a null parent, so the root's layout params only take effect through
            // setContentView.
            rootView=LayoutInflater.from(context).inflate(LayoutResourceIds.dialog_forwarding_course_files_view,null,)
            dialog=builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) //set transparent background
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            rootView?.let {
                mBinding= DataBindingUtil.bind(it)
                dialog?.setContentView(it)
            }
            initView(info)
            return dialog

        }

        override fun onClick(v: View) {

            // Any id other than the four handled here is ignored.
            when(v.id){
                ViewIds.btn_close ->{
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                ViewIds.btn_copy ->{
                    // The as? cast yields null unless the service is a ClipboardManager, and in
                    // that case setPrimaryClip is skipped.
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

                    // The clip holds only the preview URL; if info is null, the clip text is null.
                    val clip = ClipData.newPlainText("label", info?.preview_url)

                    clipboard?.setPrimaryClip(clip)
                    ToastUtils2.showShortMessages(context,context?.resources?.getString(StringIds.copy_success))
                    // Copy notifies copyClick before dismissing.
                    copyClick?.onClick(v)
                    dialog?.dismiss()
                }
                ViewIds.btn_share ->{
                    // The context must be an Activity. The text is the title, a newline, then the
                    // URL, so title "Intro" with URL "u" gives "Intro\nu".
                    SystemShare.Builder(context as Activity?).setContentType("text/plain").setText(info?.title?.toString()+"\n"+info?.preview_url).setTitle(info!!.title).build().share()
                    // Sharing calls closeClick but leaves the dialog open.
                    closeClick?.onClick(v)
                }
                ViewIds.btn_share_password->{
                    sharePasswordClick?.onClick(v)
                    dialog?.dismiss()
                }
            }
        }


        /**
         * Callbacks are read at click time, so they can be set before or after create().
         */
        fun setCopyClick(copyClick: View.OnClickListener?) {
            this.copyClick = copyClick
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setSaveClick(saveClick: View.OnClickListener?){
            this.saveClick=saveClick
        }

        fun setSharePassword(sharePasswordClick: View.OnClickListener?){
            this.sharePasswordClick=sharePasswordClick
        }
    }
}
