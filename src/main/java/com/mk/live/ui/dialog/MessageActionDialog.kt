/*
 * Shows a bottom-anchored action sheet for one chat message and hands each choice back through the
 * three public callbacks. show inflates the layout into a fresh AlertDialog, sets which actions
 * are visible from canPin and isOwn, then wires every button to that message. Copy is handled here
 * and Report calls back at once, while Pin and Delete close the sheet and fire their callback only
 * after a CommonDialog confirm.
 */
package com.mk.live.ui.dialog

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.hp.torderio.widget.CommonDialog
import com.mk.live.R
import com.mk.live.databinding.DialogMessageActionBinding
import com.mk.live.utils.ToastUtils
import mk.mkimlibrary.entity.MKIMNewMessage

/**
 * 聊天消息操作弹窗
 * 支持：Pin / Copy / Report / Delete
 */
class MessageActionDialog(
    private val context: Context
) {

    /** 消息被置顶回调（message） */
    var onPinClick: ((MKIMNewMessage) -> Unit)? = null

    /** 消息被删除回调（message） */
    var onDeleteClick: ((MKIMNewMessage) -> Unit)? = null

    /** 消息被举报回调 */
    var onReportClick: ((MKIMNewMessage) -> Unit)? = null

    /**
     * Both hold the result of the latest show call; each call replaces them, so dismiss closes
     * only the most recent sheet.
     */
    private var dialog: AlertDialog? = null
    private var binding: DialogMessageActionBinding? = null

    /**
     * 显示弹窗
     * @param message 消息实体
     * @param canPin  是否可以置顶消息
     * @param isOwn   是否是本人发送的消息
     */
    fun show(message: MKIMNewMessage, canPin: Boolean, isOwn: Boolean) {
        val builder = AlertDialog.Builder(context)
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_message_action, null)
        dialog = builder.create()
        dialog?.show()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        binding = DataBindingUtil.bind(rootView)
        // The inflated view replaces the AlertDialog's own content, so none of its default title
        // or button areas are used; the binding above stays tied to this view.
        dialog?.setContentView(rootView)

        setupVisibility(canPin, isOwn)

        // 按钮点击事件统一分配
        setupClickListeners(message)
    }

    /**
     * 根据是否可置顶、是否是自己的消息控制各操作项的可见性
     */
    private fun setupVisibility(canPin: Boolean, isOwn: Boolean) {
        binding?.apply {
            // Delete is offered to the sender or to anyone allowed to pin. For example
            // isOwn=false, canPin=false leaves Copy and Report; isOwn=true, canPin=false shows
            // Copy and Delete.
            val showManage = isOwn || canPin
            tvPin.visibility = if (canPin) View.VISIBLE else View.GONE
            dividerPin.visibility = if (canPin) View.VISIBLE else View.GONE

            // Copy 所有人可见
            tvCopy.visibility = View.VISIBLE
            tvDelete.visibility = if (showManage) View.VISIBLE else View.GONE
            // 自己发的消息不显示举报
            tvReport.visibility = if (!isOwn) View.VISIBLE else View.GONE
            dividerCopy.visibility = if(isOwn && !showManage) View.GONE else View.VISIBLE
            // With isOwn false, showManage equals canPin, so this divider appears only when both
            // Report and Delete are shown for another user's message.
            dividerReport.visibility = if (!isOwn && showManage) View.VISIBLE else View.GONE
            dividerDelete.visibility = View.GONE
        }
    }

    private fun setupClickListeners(message: MKIMNewMessage) {
        binding?.apply {
            // Pin
            tvPin.setOnClickListener {
                // The sheet closes before the confirmation opens; onPinClick runs only if the user
                // confirms there.
                dismiss()
                 showPinConfirmDialog(message)
            }

            // Copy
            tvCopy.setOnClickListener {
                // A missing body or message text copies an empty string.
                val content = message.body?.message ?: ""
                copyToClipboard(content)
                dismiss()
            }

            // Delete
            tvDelete.setOnClickListener {
                dismiss()
                 showDeleteConfirmDialog(message)
            }

            // Report
            tvReport.setOnClickListener {
                // Unlike Pin and Delete, Report has no confirmation step.
                onReportClick?.invoke(message)
                dismiss()
            }

            // Cancel
            tvCancel.setOnClickListener {
                dismiss()
            }

            // 点击空白关闭
            rootContainer.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * 显示置顶确认弹窗（使用 CommonDialog）
     */
    private fun showPinConfirmDialog(message: MKIMNewMessage) {
        // Confirm dismisses the dialog and then invokes onPinClick; Cancel only dismisses, with no
        // callback.
        val msgContent = message.body?.message ?: ""
        val confirmDialog = CommonDialog(context)
            .setHintTitle(context.getString(R.string.action_pin_title))
            .setHintContent(msgContent)
        confirmDialog
            .setHintButtonDoubleLeft(context.getString(R.string.tv_cancel)) {
                confirmDialog.dismiss()
            }
            .setHintButtonDoubleRight(context.getString(R.string.dialog_confirm)) {
                confirmDialog.dismiss()
                onPinClick?.invoke(message)
            }
            .show()
    }

    /**
     * Same flow as the pin confirmation, with the delete title and onDeleteClick.
     */
    private fun showDeleteConfirmDialog(message: MKIMNewMessage) {
        val msgContent = message.body?.message ?: ""
        val confirmDialog = CommonDialog(context)
            .setHintTitle(context.getString(R.string.action_delete_title))
            .setHintContent(msgContent)
        confirmDialog
            .setHintButtonDoubleLeft(context.getString(R.string.tv_cancel)) {
                confirmDialog.dismiss()
            }
            .setHintButtonDoubleRight(context.getString(R.string.dialog_confirm)) {
                confirmDialog.dismiss()
                onDeleteClick?.invoke(message)
            }
            .show()
    }

    /**
     * 复制消息文本到系统剪贴板
     */
    private fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(context, context.getString(R.string.action_copy_success))
    }

    /**
     * Does nothing if show has not run yet, since dialog is then null.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
