/*
 * Shows a non-cancelable dialog with a title, a seek bar, a percentage label and a cancel button
 * to report upload progress. create() inflates and binds the layout. It must run before
 * setProgress(), because updates do nothing while the binding is null. Each progress value appears
 * as both the bar position and "N%" text, and reaching exactly 100 shows a success toast and
 * closes the dialog.
 */
package com.mk.publish.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.hp.torderio.utils.DensityUtils
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.UploadAudioDialogBinding

/**
 *@description 音频文件进度条弹窗
 */
class UploadAudioDialog {
    class Builder(private val context: Context, var title: String,var process: Int) : View.OnClickListener{
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        var mBinding: UploadAudioDialogBinding? = null

        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            rootView = inflater.inflate(R.layout.upload_audio_dialog, null)
            mBinding = DataBindingUtil.bind(rootView!!)
            dialog = builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            val decorView = dialog?.window!!.decorView
            // Converts 37 dp to pixels and applies it as left and right padding on the decor view,
            // which keeps the content on the transparent window inset from the screen edges.
            val padding = DensityUtils.dp2px(context,37f)
            decorView.setPadding(padding, 0, padding, 0)
            dialog?.setCancelable(false)
            dialog?.setContentView(rootView!!)
            initView()

            return dialog
        }

        private fun initView() {
            mBinding?.tvTip?.text = title
            mBinding?.tvCancel?.setOnClickListener(this)
            mBinding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                // Copies every progress change into the percentage label, including programmatic
                // changes made by setProgress.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    mBinding?.tvProgress?.text = "${progress}%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }



        fun setProgress(process: Int) {
            // Posting to the seek bar's queue runs the update on the UI thread, so progress can be
            // reported from a background thread. Example: 45 sets the bar to 45 and the label to
            // "45%". Only exactly 100 triggers the toast and dismissal, so any other value leaves
            // the dialog open.
            mBinding?.seekBar?.post {
                if (process == 100) {

                    mBinding?.seekBar?.progress = process

                    mBinding?.tvProgress?.text = "${process}%"
                    Toast.makeText(
                        context,
                        R.string.upload_success_tips,
                        Toast.LENGTH_LONG
                    ).show()
                    dialog?.dismiss()
                } else {
                    mBinding?.seekBar?.progress = process
                    mBinding?.tvProgress?.text = "${process}%"
                }


            }

        }

        override fun onClick(v: View) {
            when(v.id) {
                R.id.tv_cancel -> {
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
            }
        }

        private var closeClick: View.OnClickListener? = null
        fun setCloseClick(listener: View.OnClickListener?) {
            closeClick = listener
        }
    }
}
