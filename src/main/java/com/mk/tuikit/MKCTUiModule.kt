/*
 * Shows an in-app banner for incoming one-to-one chat messages and maps chat page names to
 * fragment classes. addMsgListener registers an IM event listener and an unread watcher. When a
 * new message arrives and the app is in the background, it goes to MessageNotification. When the
 * app is in the foreground and isFront is false, it goes to messagePushCopy, which picks a sender
 * name and calls showPopuWindow. The banner sits at the top of the current activity, closes after
 * 5000 ms, and on tap navigates by the Tencent chat feature flag. isFront, isAdd and popupWindow
 * are shared state across these calls.
 */
package com.mk.tuikit

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.hp.torderio.BaseApplication
import com.hp.torderio.FeatureFlags
import com.hp.torderio.service.ShareValueService
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.DeviceUtils
import com.mk.tuikit.menu.TUiAddMoreFragment
import com.mk.tuikit.menu.TUiStartC2CChatFragment
import com.mk.tuikit.menu.TUiStartGroupChatFragment
import com.mk.tuikit.ui.fragment.TUiBlackListFragment
import com.mk.tuikit.ui.fragment.TUiChatFragment
import com.mk.tuikit.ui.fragment.TUiFriendProfileFragment
import com.mk.tuikit.ui.fragment.TUiGroupListFragment
import com.mk.tuikit.ui.fragment.TUiNewFriendFragment
import com.mk.tuikit.utils.MessageNotification
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.component.CircleImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import java.text.NumberFormat

object MKCTUiModule {

    /**
     * Set through setTuiKitFront; while true, foreground messages produce no banner at all.
     */
    var isFront: Boolean = false

    /**
     * Overwritten on every call to addMsgListener or setTuiKitFront, null included.
     */
    var currentUserId: String? = null

    /**
     * Grouping is turned off so an id such as 1234567.0 formats as "1234567" rather than
     * "1,234,567", which lets it be compared with a sender user id string.
     */
    fun doubleToString(d: Double?): String {
        val nb = NumberFormat.getInstance()
        nb.isGroupingUsed = false
        return nb.format(d)
    }

    /**
     * Guards registration so the listener and watcher are added only on the first addMsgListener
     * call.
     */
    var isAdd = false
    private val mIMEventListener =
        object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage) {
                // Background messages go to the system notification helper instead of the banner.
                if (DeviceUtils.isAppForeground(BaseApplication.instance)) {
                    if (isFront) {
                        return
                    }
                    messagePushCopy(msg)
                } else {
                    MessageNotification.getInstance().notify(msg)
                }
            }
        }

    /**
     * Safe to call repeatedly: each call updates currentUserId, but only the first one registers
     * anything.
     */
    fun addMsgListener(currentUserId: String?) {
        this.currentUserId = currentUserId
        if (!isAdd) {
            isAdd = true;
            TUIKit.addIMEventListener(mIMEventListener)
            ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher)
        }
    }

    /**
     * Pushes every unread total reported by ConversationManagerKit to the badge of the current
     * activity.
     */
    private val mUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher =
        object : ConversationManagerKit.MessageUnreadWatcher {
            override fun updateUnread(count: Int) {
                MessageNotification.updateBadge(BaseApplication.instance.currentActivity, count)
            }
        }


    /**
     * Looks up a shared value whose category is the customer id and whose key is
     * "assignContactId". A missing map or a null value yields 0.0, which doubleToString turns into
     * "0".
     */
    fun getBCContactId(): Double? {
        val map = HashMap<String, Any>()
        map["category"] = BaseApplication.instance.profileBean.oauth_customer_id.toString()
        map["key"] = "assignContactId"
        val value = ShareValueService.getInstance().getSharedValue(map)
        if (value.isNullOrEmpty() || value["value"] == null) {
            return 0.0
        }
        return value["value"] as Double?
    }

    var popupWindow: PopupWindow? = null

    /**
     * 应用在前台时，为单聊消息弹出提示框
     */
    fun messagePushCopy(msg: V2TIMMessage) {

        // Checked again here because this public method can be called without going through the
        // listener.
        if (!DeviceUtils.isAppForeground(BaseApplication.getInstance())) {
            return;
        } else {
            // Group messages never get a banner; only one-to-one messages continue.
            if (!TextUtils.isEmpty(msg.groupID)) {
                return
            }
            // The display name falls back from friendRemark to nickname to userID, taking the
            // first that is non-empty.
            var consultantName = ""
            if (TextUtils.isEmpty(msg.groupID)) {
                if (!TextUtils.isEmpty(msg.friendRemark)) {
                    consultantName = msg.friendRemark
                } else {
                    if (!TextUtils.isEmpty(msg.getNickName())) {
                        consultantName = msg.getNickName()
                    } else {
                        consultantName = msg.userID
                    }
                }
            } else {
                consultantName = msg.groupID
            }
            // Conversion can give null or an empty list; only the first MessageInfo is shown.
            val intent = MessageInfoUtil.TIMMessage2MessageInfo(msg)
            if (intent != null && intent!!.size>0) {
                showPopuWindow(intent!!.get(0),consultantName)
            }
        }
    }

    /**
     * 提示框
     */
    fun showPopuWindow(
        msg:MessageInfo,
        consultantName: String
    ) {
        // A banner that is still showing is dismissed first, so at most one banner is on screen
        // before popupWindow is replaced.
        if (popupWindow != null) {
            // 如果当前窗口不为空
            if (popupWindow != null && popupWindow!!.isShowing) {
                // 并且窗口正在显示
                if (popupWindow != null){
                    popupWindow?.dismiss()
                }
            }
        }
        val view =
            LayoutInflater.from(BaseApplication.instance.currentActivity)
                .inflate(com.tencent.qcloud.tim.uikit.R.layout.push_item_show, null)

        // The constructor's focusable flag is overridden to false just below, and outside touches
        // are also disabled, so the banner neither takes input focus nor closes on outside taps.
        popupWindow =
            PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        popupWindow!!.animationStyle = R.style.push_show_window
        popupWindow?.isFocusable = false
        popupWindow?.isOutsideTouchable = false
        popupWindow?.setContentView(view) // 设置进去布局文件

        val ivHeaderPortraits =
            view.findViewById<View>(com.tencent.qcloud.tim.uikit.R.id.ivAppLogo) as CircleImageView
        val tvAppName = view.findViewById<TextView>(com.tencent.qcloud.tim.uikit.R.id.tvAppName)
        val tvTitle = view.findViewById<TextView>(com.tencent.qcloud.tim.uikit.R.id.tvPushTitle)
        val tvContent = view.findViewById<TextView>(com.tencent.qcloud.tim.uikit.R.id.tvPushContent)
        tvAppName.text = AppUtils.getAppName()
        // The launcher icon is resolved by name at runtime from the app package's mipmap
        // resources.
        ivHeaderPortraits.setImageResource(
            view.context.resources.getIdentifier(
                "app_ic_launcher",
                "mipmap",
                (BaseApplication.instance.getPackageName())
            )
        )
        val messageType = "messageType   "+msg.getMsgType()
        // The content text is chosen by message type. Type 128 is further split by whether the
        // extra's string contains one of two bracketed markers, and any other value falls back to
        // the generic text.
        if (msg.getMsgType() == 0) {
            tvContent.text = consultantName + "发来了一条消息"
        } else if (msg.getMsgType() == 32) {
            tvContent.text = consultantName + "发来了一张图片"
        } else if (msg.getMsgType() == 48) {
            tvContent.text = consultantName + "发来了一条语音"
        } else if (msg.getMsgType() == 80) {
            tvContent.text = consultantName + "发来了一个文件"
        } else if (msg.getMsgType() == 64) {
            tvContent.text = consultantName + "发来了一个视频"
        } else if (msg.getMsgType() == 128 && msg.getExtra().toString().contains("[产品]",false)) {
            tvContent.text = consultantName + "发来了一个产品"
        } else if (msg.getMsgType() == 128 && msg.getExtra().toString().contains("[配方]",false)) {
            tvContent.text = consultantName + "发来了一个配方"
        } else {
            tvContent.text = consultantName + "发来了一条消息"
        }
        tvTitle.text = "聊天消息"
        // The popup is anchored to the current activity's decor view with TOP gravity and zero
        // offsets, so it appears at the top edge.
        popupWindow?.update()
        // 设置pop显示位置
        popupWindow?.showAtLocation(
            BaseApplication.instance.currentActivity.window.decorView,
            Gravity.TOP, 0,0
        )

        // The popup closes on its own after 5000 ms. This dismisses the popup shown by this call
        // only.
        val shownPopup = popupWindow
        view.postDelayed({
            if (shownPopup != null) {
                shownPopup.dismiss()
            }
        }, 5000)
        // Tapping dismisses whatever banner popupWindow currently holds, then navigates.
        view.setOnClickListener {
            if (popupWindow != null) {
                popupWindow?.dismiss()
            }
            val flag = FeatureFlags.instance.isTencentChatEnabled();
            if (flag) {
                // Example: a stored contact 1001.0 becomes "1001"; if the sender is "1001", the
                // direct tencent_chat route opens with that user_id, otherwise the configured
                // message index endpoint opens.
                val id = doubleToString(getBCContactId())
                if (id == msg.fromUser){
                    val nav = "mk:///Native?module=tencent_chat&user_id=$id"
                    MKCPageDispatchManager.dealNav(nav, null)
                }else{
                    MKCPageDispatchManager.dealNav(FeatureFlags.instance.endpoint!!.tencent_message_index, null)
                }
            } else {
                // With the flag off, a C2C ChatInfo for the sender is passed under "CHAT_INFO" to
                // the rcmanager tab3 route.
                val info = ChatInfo()
                info.type = V2TIMConversation.V2TIM_C2C
                info.id = msg.fromUser
                val bundle = HashMap<String, java.io.Serializable>()
                bundle.put("CHAT_INFO", info)
                val nav = "mk:///Native?module=rcmanager&show_tab=tab3${bundle}"
                MKCPageDispatchManager.dealNav("mk:///Native?module=rcmanager&show_tab=tab3", bundle)
            }
        }
    }

    /**
     * Called by the chat screens to mark whether they are in front; this decides whether the
     * listener shows a banner.
     */
    fun setTuiKitFront(front: Boolean, currentUserId: String?) {
        this.currentUserId = currentUserId
        isFront = front
    }

    /**
     * Registers nine module names with the dispatcher. The two chat names open TUiChatFragment
     * through showChatNative, and the rest open their fragments through showNative, each passing
     * param and args through unchanged.
     */
    fun setupDispatchModules() {
        MKCPageDispatchManager.setNativeHandler("tencent_chat") { _, param, args ->
            MKCPageDispatchManager.showChatNative(TUiChatFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_detail") { _, param, args ->
            MKCPageDispatchManager.showChatNative(TUiChatFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_group") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiGroupListFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_black_list") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiBlackListFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_friend_profile") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiFriendProfileFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_new_friend") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiNewFriendFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_add_more") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiAddMoreFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_start_group") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiStartGroupChatFragment::class.java, param, args)
        }
        MKCPageDispatchManager.setNativeHandler("tencent_chat_start_c2c") { _, param, args ->
            MKCPageDispatchManager.showNative(TUiStartC2CChatFragment::class.java, param, args)
        }
    }
}
