/*
 * Builds and immediately shows a full-window, bottom-gravity report sheet whose Report and Cancel
 * taps go to optional listeners before the sheet closes. The nested Builder does the work: create
 * inflates and binds the layout and registers itself on both buttons, and onClick routes taps by
 * view id.
 */
package com.mk.live.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mk.live.R
import com.mk.live.databinding.DialogReportViewBinding

class ReportDialog(context: Context, themeResId: Int):Dialog(context,themeResId) {


    /**
     * Serves as the click listener for its own buttons, so one onClick handles both.
     */
    class Builder(private val context: Context?) : View.OnClickListener{
        var rootView: View? = null
        var mBinding:DialogReportViewBinding? = null
        var mContext:Context?=null
        private var dialog: AlertDialog? = null

        private var downloadClick:View.OnClickListener? = null

        /**
         * Read at tap time, so they can be set before or after create; when null the sheet still
         * dismisses.
         */
        var reportClick:View.OnClickListener? = null
        var closeClick:View.OnClickListener? = null
        init {
            this.mContext=context
        }

        /**
         * Returns an AlertDialog that is already showing, not a ReportDialog; each call builds a
         * new one and drops the reference to the previous one.
         */
        fun create():AlertDialog? {
            val builder = AlertDialog.Builder(
                context
            )
             rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_report_view, null);
            dialog = builder.create();
            dialog?.show()

            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            rootView?.let {
                mBinding = DataBindingUtil.bind(it)
                dialog?.setContentView(it)
            }
            initView()
            return dialog;
        }


        private fun initView(){
            mBinding?.tvReport?.setOnClickListener(this)
            mBinding?.tvCancel?.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when(v.id){
                R.id.tv_cancel->{
                    closeClick?.onClick(v)
                    dialog?.dismiss();
                }
                R.id.tv_report->{
                    reportClick?.onClick(v)
                    dialog?.dismiss();
                }
            }
        }


    }

}
