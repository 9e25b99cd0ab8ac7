/*
 * Shows a bottom-anchored, full-screen, non-cancelable dialog where the user picks one topic from
 * a list, then confirms or cancels. The Builder keeps the chosen topic id, title and list
 * position. These start as -1, empty and 0, are set from the adapter's current id when the view is
 * built, and are replaced by each row click that TopicListAdapter reports. Confirming passes the
 * three values to the submit listener and cancelling calls the close listener; both dismiss the
 * dialog. create() must run before showDialog(), which reuses the same dialog and adapter with a
 * new preselected id.
 */
package com.mk.publish.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.upload.ClockTopicResponse
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.PublishTopicDialogBinding
import com.mk.publish.ui.adapter.TopicListAdapter

/**
 *@description 话题选择
 */
class TopicDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    class Builder(owner: LifecycleOwner, var currentTopicId:Int?, private val context: Context?, var list: List<ClockTopicResponse.TopicItemBean>?) : View.OnClickListener{
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        var mBinding: PublishTopicDialogBinding? = null

        private var submitClick: SetOnSubmitClickListener? = null
        var adapter: TopicListAdapter? = null

        var id = -1
        var titleValue = ""
        var clickTime: String? = ""
        var owner: LifecycleOwner? = owner

        var pos = 0

        // Syncs the selected id, title and position with the adapter's current topic id
        private fun updateStateFromCurrentId() {
            // If the adapter has no current id, or no list item has that id, the previous
            // selection is kept. Example: list ids [3, 7, 9] with current id 7 give id 7, pos 1
            // and the second item's title.
            val target = adapter?.currentId ?: return
            val index = list?.indexOfFirst { it.id == target } ?: -1
            if (index >= 0) {
                id = target
                titleValue = list?.get(index)?.title ?: ""
                pos = index
            }
        }



        fun create(): AlertDialog? {
            val activity = context as Activity?
            return if(activity != null && activity.isFinishing) {
                null
            } else {

                val builder = AlertDialog.Builder(context)

                rootView = LayoutInflater.from(context).inflate(R.layout.publish_topic_dialog, null)
                dialog = builder.create()
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                // show() runs before setContentView, so the custom layout replaces the content
                // that AlertDialog installs when it is first shown.
                dialog?.show()
                dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                dialog?.window?.setGravity(Gravity.BOTTOM)
                rootView?.let {
                    mBinding = DataBindingUtil.bind(it)
                    dialog?.setContentView(it)
                }

                // Clearing these flags lets views inside the dialog take focus and bring up the
                // soft keyboard. The keyboard starts hidden, and the window resizes when it opens.
                dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                initView(context)
                dialog
            }
        }



        fun initView(context: Context?) {
            mBinding?.tvCancel?.setOnClickListener(this)
            mBinding?.tvOk?.setOnClickListener(this)
            val llm  = LinearLayoutManager(context)
            llm.orientation = RecyclerView.VERTICAL
            mBinding?.list?.layoutManager = llm
            adapter = TopicListAdapter(context, list, currentTopicId)
            adapter?.setOnClickViewListener(object : TopicListAdapter.SetOnClickListener {
                override fun onClickView(topicId: Int, title:String, position: Int) {
                    id = topicId
                    titleValue = title
                    pos = position
                }
            })
            // Runs after the adapter exists, so the preselected topic is already the submitted
            // value if the user taps OK without clicking a row.
            updateStateFromCurrentId()
            mBinding?.list?.adapter = adapter
        }


        override fun onClick(v: View) {
            when(v.id) {
                R.id.tv_cancel -> {
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                R.id.tv_ok -> {
                    submitClick?.onClickView(id, titleValue, pos)
                    dialog?.dismiss()
                }
            }
        }

        private var closeClick: View.OnClickListener? = null
        fun setCloseClick(listener: View.OnClickListener?) {
            closeClick = listener
        }

        fun setSubmitClick(listener: SetOnSubmitClickListener?) {
            submitClick = listener
        }

        interface SetOnSubmitClickListener {
            fun onClickView(topicId: Int, title:String, position: Int)
        }



        fun showDialog(it: Int?) {
            // Redraws the list for the new preselected id and then re-syncs id, title and
            // position; a null or unmatched id keeps the earlier selection. Before create() the
            // adapter and dialog are null, so nothing happens.
            adapter?.updateCurrentId(it)
            adapter?.notifyDataSetChanged()
            updateStateFromCurrentId()
            dialog?.show()
        }


    }
}
