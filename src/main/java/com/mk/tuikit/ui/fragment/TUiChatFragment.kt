/*
 * Hosts a one-to-one chat screen. After a 100 ms delay it reads the peer id, chat info and
 * customer id from the arguments, may ask a sign endpoint for the final user id, and then logs
 * into the chat kit through initIM. A successful login builds the ChatInfo, styles the ChatLayout,
 * wires the title bar, avatar and input handlers, and calls informationCard. informationCard
 * fetches a customer or consultant profile, depending on FeatureFlags.isConsultant, to fill the
 * title and a top card built by showPopView; consultants also get a product card from
 * showProductWindow. The window's soft-input mode is saved in oldSoftSet and restored when the
 * screen leaves the front, and MKCTUiModule.setTuiKitFront follows the lifecycle.
 */
package com.mk.tuikit.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hp.torderio.BaseApplication
import com.hp.torderio.FeatureFlags
import com.hp.torderio.config.EnvironmentConfig
import com.hp.torderio.model.TUiKitSignResponse
import com.hp.torderio.model.tuikit.BCInformationResponse
import com.hp.torderio.model.tuikit.UserInformationResponse
import com.hp.torderio.net.ChatSignRequest
import com.hp.torderio.net.UserInfoRequest
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.DeviceUtils
import com.hp.torderio.utils.ImageLoadUtils
import com.hp.torderio.utils.StringUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.mk.live.service.LivePlayerTrackService
import com.mk.tuikit.MKCTUiModule
import com.mk.tuikit.MKTUiService
import com.mk.tuikit.R
import com.mk.tuikit.model.CustomUserInfo
import com.mk.tuikit.model.SendProductBean
import com.mk.tuikit.utils.Constants
import com.mk.tuikit.utils.KeyBoardHelper
import com.mk.tuikit.viewmodle.CustomMessageDraw
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import java.io.Serializable
import java.util.Calendar

/**
 * Fields are filled in stages: chatLayout in init, user_id and chatInfo in the delayed block and
 * the sign callbacks, and contentView only when a product card is built.
 */
class TUiChatFragment : TUiBaseFragment() {
    var chatLayout: ChatLayout? = null
    private var mTitleBar: TitleBarLayout? = null
    /**
     * Peer user id. It starts from the arguments, falls back to chatInfo.id, and may be replaced
     * by the id in a sign response before initIM runs.
     */
    var user_id: String? = null
    var chatInfo: ChatInfo? = null
    var keyBoardHelper: com.mk.tuikit.utils.KeyBoardHelper? = null
    /**
     * Soft-input mode the window had before ADJUST_RESIZE was forced. setBackend and onPause put
     * it back, and nothing is restored while it is null.
     */
    var oldSoftSet: Int? = null
    /**
     * Used as the saved close list only when the stored "pop_view" list is empty or absent;
     * entries added here stay for the life of this fragment.
     */
    var list: MutableList<CustomUserInfo> = mutableListOf()
    private var chat_message_layout: MessageLayout? = null
    var customer_id_origin: String? = null

    /**
     * Set once the product card has been sent or dismissed, so informationCard does not show it
     * again.
     */
    var isCloseProduct: Boolean = false
    var contentView: View? = null
    /**
     * Set to true each time informationCard goes on to show a profile card.
     */
    var isClickContent: Boolean = false
    var height: Int = 0

    /**
     * Resumable only when this fragment is the last item of the fragment manager's filter()
     * result. With no fragment manager, or with a later fragment after this one, it returns false.
     */
    override fun canResume(): Boolean {
        fragmentManager?.run {
            filter().run {
                return indexOf(this@TUiChatFragment) == size - 1
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun getPageId(): String {
        return "chat_detail"
    }

    override fun setPageId(pageId: String?) {
    }

    override fun init() {
        // The container must be a ChatLayout. A null container gives null here, but any other view
        // type would throw on the cast.
        chatLayout = getContainer() as ChatLayout?
        oldSoftSet = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        chat_message_layout = container?.findViewById(R.id.chat_message_layout)
        // bottom < oldBottom means the list got shorter, as when the window resizes for the
        // keyboard, and the list then scrolls to its last item. Posting lets the layout pass
        // finish before the scroll.
        chat_message_layout?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (bottom < oldBottom) {
                    chat_message_layout?.post {
                        chat_message_layout?.run {
                            adapter?.apply {
                                // The itemCount > 0 guard avoids scrolling to position -1 on an
                                // empty list.
                                if (itemCount > 0) smoothScrollToPosition(itemCount - 1)
                            }
                        }
                    }
                }
            }
        })
        // Arguments are read after a 100 ms delay on the container's handler, so everything that
        // needs user_id or chatInfo, including initIM, starts after that delay. If container is
        // null, none of this runs.
        container?.postDelayed(Runnable {
            arguments?.run {
                // A missing key yields null for each of these reads.
                user_id = getSerializable("user_id") as String?
                customer_id_origin = getSerializable("customer_id") as String?
                chatInfo = getSerializable("chatInfo") as ChatInfo?
                if (chatInfo != null && TextUtils.isEmpty(user_id)) {
                    user_id = chatInfo!!.id
                }
                val map = HashMap<String, String?>()
                // The source page is tracked as an empty string when it is absent or not a String,
                // because as? yields null there.
                map["source_page"] = getSerializable("source_page") as? String ?: ""
                LivePlayerTrackService.trackDataChat(
                    BaseApplication.instance?.profile?.contact_id.toString(),
                    "tencentChatSessionPage",
                    map
                )


                // Captured before any request, so initIM and initStyle can attach listeners to it.
                mTitleBar = chatLayout?.titleBar
                // Consultants always request a sign with user_id. Customers request one with
                // customer_id only when it is set, and otherwise log in directly. In both request
                // paths, a non-null user_id in the response data replaces the fragment's user_id
                // before login.
                if (FeatureFlags.instance.isConsultant()) {
                    request(ChatSignRequest.instance.getSignForConsultant(user_id),
                        object : CObserver<TUiKitSignResponse>() {
                            override fun onNext(t: TUiKitSignResponse) {
                                t.data?.run {
                                    user_id?.let { this@TUiChatFragment.user_id = it }
                                }
                                // Login is started only from onNext here, so if the sign request
                                // delivers no value, initIM is not reached on this path.
                                initIM()
                            }
                        })
                } else {
                    if (!TextUtils.isEmpty(customer_id_origin))
                        request(
                            ChatSignRequest.instance.getSignForCustomer(customer_id_origin!!),
                            object : CObserver<TUiKitSignResponse>() {
                                override fun onNext(t: TUiKitSignResponse) {
                                    t.data?.run {
                                        user_id?.let { this@TUiChatFragment.user_id = it }
                                    }
                                    initIM()
                                }
                            }
                        )
                    else
                        initIM()
                }
            }
        }, 100)
        // The keyboard helper pads the container's bottom by the keyboard height when the keyboard
        // opens and resets it to zero on close, keeping the status-bar top padding both times.
        // onCreate here is paired with onDestory in onDestroy.
        keyBoardHelper = KeyBoardHelper(activity)
        keyBoardHelper?.apply {
            setOnKeyBoardStatusChangeListener(object : KeyBoardHelper.OnKeyBoardStatusChangeListener {
                override fun OnKeyBoardClose(oldKeyBoardHeight: Int) {
                    container?.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0)
                }

                override fun OnKeyBoardPop(keyBoardHeight: Int) {
                    container?.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, keyBoardHeight)
                }

            })
            onCreate()
        } //输入法管理
    }

    /**
     * Logs in through MKTUiService and does all chat setup in the success callback. On failure it
     * shows a short toast and closes the fragment. Exceptions thrown during setup are caught and
     * printed and do not close the screen.
     */
    fun initIM() {
        MKTUiService.instence.initTUiKit(object : MKTUiService.TUiLoginCallBack {
            override fun failed() {
                ToastUtils.showShort("聊天登录失败")
                closeFragment()
            }

            override fun success() {
                try {
                    // A ChatInfo built here carries only the id taken from user_id.
                    if (!TextUtils.isEmpty(user_id) && chatInfo == null) {
                        chatInfo = ChatInfo()
                        chatInfo?.id = user_id
                    }
                    // Style is applied after initDefault and before setChatInfo, so bubble and
                    // input settings are in place when the chat info is bound.
                    chatLayout?.initDefault()
                    initStyle()
                    chatLayout?.setChatInfo(chatInfo)
                    // Only one-to-one conversations get a right title-bar action, which opens the
                    // friend profile page with chatInfo passed under "content".
                    if (chatInfo?.type == V2TIMConversation.V2TIM_C2C) {
                        mTitleBar?.apply {
                            setOnRightClickListener {
                                val map = HashMap<String, Serializable?>()
                                map["content"] = chatInfo
                                BaseApplication.getInstance().openUrlWithParams(
                                    "mk:///Native?module=tencent_chat_friend_profile",
                                    map
                                )
                            }
                        }
                    }
                    chatLayout?.messageLayout?.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
                        override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                            chatLayout?.run {
                                // The menu receives position - 1, one less than the adapter
                                // position reported to this listener.
                                messageLayout?.showItemPopMenu(position - 1, messageInfo, view)
                            }
                        }

                        // Tracks the click with the sender id, then opens a URL. For customers it
                        // is the chat_avatar_action template with {{user_id}} set to the
                        // fragment's user_id, or null when user_id is null. For consultants it is
                        // the bc_ecard template with ${contactId} set to the sender id.
                        override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
                            messageInfo.run {
                                val map = HashMap<String, String>()
                                map["customerUserId"] = fromUser
                                LivePlayerTrackService.trackDataClick(
                                    BaseApplication.instance?.profile?.contact_id.toString(),
                                    "clickCustomersAvatars",
                                    map
                                )

                                val info = ChatInfo()
                                info.id = fromUser
                                val map1 = HashMap<String, java.io.Serializable?>()
                                map1["content"] = info
                                val url = if (!FeatureFlags.instance.isConsultant()) {
                                    user_id?.run {
                                        FeatureFlags.instance.getIntouchEndpoint()?.chat_avatar_action?.replace(
                                            "{{user_id}}",
                                            user_id!!
                                        )
                                    }
                                } else {
                                    FeatureFlags.instance.getRcAppEndpoint()?.bc_ecard?.replace("\${contactId}", fromUser)
                                }
                                BaseApplication.getInstance().openUrlWithParams(
                                    url,
                                    map1
                                )
                            }
                        }
                    })
                    // Marks the chat with this peer id as in front. The same call repeats in
                    // onStart, onResume and onFront, and is cleared in onPause and onDestroy.
                    MKCTUiModule.setTuiKitFront(true, chatInfo?.id)
                    chatLayout?.inputLayout?.setStartActivityListener(object :
                        InputLayout.onStartActivityListener {
                        // Both input callbacks are stubs: the group live handler returns true and
                        // member selection does nothing.
                        override fun handleStartGroupLiveActivity(): Boolean {
                            return true
                        }

                        override fun onStartGroupMemberSelectActivity() {
                        }
                    })

                    // The profile card is requested only when chatInfo has an id and
                    // syncGetAccessToken(false) returns a non-null token.
                    chatInfo?.run {
                        id?.run {
                            FeatureFlags.instance.getTokenManager().syncGetAccessToken(false)?.run {
                                // In this call, id is chatInfo.id and this is the access token.
                                informationCard(id, this, this@TUiChatFragment)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Applies a fixed look to the message list and input area. It sets bubbles, colours, a font
     * size of 14 and 48x48 avatars, disables emoji input, swaps the more-input panel for
     * CustomInputFragment, installs CustomMessageDraw, and makes the back button close the
     * fragment.
     */
    fun initStyle() {
        val messageLayout = chatLayout?.messageLayout
        messageLayout?.rightBubble = resources.getDrawable(R.drawable.bg_chat_self_bg)
        messageLayout?.leftBubble = resources.getDrawable(R.drawable.bg_chat_other_bg)
        messageLayout?.rightChatContentFontColor = Color.parseColor("#ffffff")
        messageLayout?.leftChatContentFontColor = Color.parseColor("#1D1D1F")
        messageLayout?.chatContextFontSize = 14
        messageLayout?.avatarRadius = 50
        messageLayout?.avatarSize = intArrayOf(48, 48)
        messageLayout?.setLeftNameVisibility(View.VISIBLE)
        val inputLayout = chatLayout?.inputLayout
        inputLayout?.disableEmojiInput(true)
        val inputFragment = CustomInputFragment()
        // The input layout is set on the fragment before replaceMoreInput installs it.
        inputFragment.inputLayout = inputLayout
        inputLayout?.replaceMoreInput(inputFragment)
        messageLayout?.setOnCustomMessageDrawListener(CustomMessageDraw()) // 自定义消息渲染
        val titleBar = chatLayout?.titleBar
        // INVISIBLE rather than GONE keeps the right group's space in the title bar.
        titleBar?.rightGroup?.visibility = View.INVISIBLE
        titleBar?.leftGroup?.visibility = View.VISIBLE
        mTitleBar?.setOnLeftClickListener { closeFragment() }
    }

    /**
     * Captures the current soft-input mode again, forces ADJUST_RESIZE, and marks the chat as in
     * front.
     */
    override fun onFront() {
        oldSoftSet = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        MKCTUiModule.setTuiKitFront(true, chatInfo?.id)
    }

    /**
     * Restores the saved mode; nothing happens while oldSoftSet is null.
     */
    override fun setBackend() {
        oldSoftSet?.run {
            activity?.window?.setSoftInputMode(this)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Restores the saved soft-input mode and marks the chat as not in front; onResume and onStart
     * set the flag again.
     */
    override fun onPause() {
        super.onPause()
        oldSoftSet?.run {
            activity?.window?.setSoftInputMode(this)
        }
        MKCTUiModule.setTuiKitFront(false, chatInfo?.id)
    }

    /**
     * Releases the keyboard helper set up in init and clears the in-front flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyBoardHelper?.onDestory()
        MKCTUiModule.setTuiKitFront(false, chatInfo?.id)
    }

    override fun onResume() {
        super.onResume()

        MKCTUiModule.setTuiKitFront(true, chatInfo?.id)
    }

    override fun onStart() {
        super.onStart()
        MKCTUiModule.setTuiKitFront(true, chatInfo?.id)
    }

    /**
     * If the peer differs from Constants.CHAT_USER_ID, stores the new id and clears the adapter's
     * chat history. Customers then fetch the peer's customer profile; consultants show the product
     * card unless it was closed and fetch the consultant profile. Both paths set the title, skip
     * the top card if it was closed today for this peer, and otherwise pass their response to
     * showPopView.
     */
    private fun informationCard(union_id: String, accessToken: String, lifecycleOwner: LifecycleOwner) {
        // Example: opening chat A and then chat B clears the history once, on entering B;
        // reopening B does not clear it again.
        if (union_id != Constants.CHAT_USER_ID) {
            Constants.CHAT_USER_ID = union_id
            MessageListAdapter.clearChatHistory()
        }
        if (!FeatureFlags.instance.isConsultant()) {
            request(UserInfoRequest.instance.getCustomerInfo(
                "CN",
                "zh-CN",
                union_id,
                accessToken,
                user_id
            ), object : CObserver<UserInformationResponse>() {
                override fun onNext(response: UserInformationResponse) {
                    // The title and card are set only when the profile has both an avatar and a
                    // nickname.
                    if (!TextUtils.isEmpty(response.head_img) && !TextUtils.isEmpty(response.nick_name))
                        response.run {
                            val nick_name = if (StringUtils.isEmpty(response.nick_name))
                                customer_id.toString() else response.nick_name

                            chatLayout?.titleBar?.setTitle(nick_name, ITitleBarLayout.POSITION.MIDDLE)

                            val calendar = Calendar.getInstance()
                            // The day of the year is compared with the stored time to decide
                            // whether a close happened today.
                            val day = calendar[Calendar.DAY_OF_YEAR]
                            val sharedPreferences = activity?.getSharedPreferences("pop", Context.MODE_PRIVATE)
                            val pop_view = sharedPreferences?.getString("pop_view", "")
                            // The card stays hidden if it was closed for this user today
                            if (!TextUtils.isEmpty(pop_view)) {
                                // The preference holds a JSON array of CustomUserInfo written by
                                // the close handler in showPopView.
                                val list: List<CustomUserInfo> =
                                    Gson().fromJson(pop_view, object : TypeToken<List<CustomUserInfo?>?>() {}.type)
                                for (i in list.indices) {
                                    if (union_id == list[i].union_id && list[i].isClickClose && day == list[i].time) {
                                        // run is inline, so this return leaves onNext, and neither
                                        // the flag nor the card is set.
                                        return
                                    }
                                }
                            }

                            isClickContent = true

                            // this is the customer response; the consultant slot is null.
                            showPopView(union_id, this, null)
                        }
                }
            }, lifecycleOwner)
        } else {
            // The product card is shown before the profile request, so it does not depend on that
            // request succeeding.
            if (!isCloseProduct) {
                showProductWindow()
            }
            request(UserInfoRequest.instance.getConsultantInfo(union_id, accessToken),
                object : CObserver<BCInformationResponse>() {
                    override fun onNext(response: BCInformationResponse) {
                        // Uses nick_name, or else last_name followed by first_name with nulls read
                        // as empty. For example, "Chen" and "Yu" give "ChenYu". If the result is
                        // still empty, contact_id as text is used.
                        val nick_name = if (!StringUtils.isEmpty(response.nick_name))
                            response.nick_name!! else ((response.last_name ?: "") + (response.first_name ?: ""))

                        val nick_name_ = if (StringUtils.isEmpty(nick_name))
                            response.contact_id.toString() else nick_name

                        // The title is always the fixed consulting-service string; nick_name_
                        // serves only as the sender name of the welcome message.
                        chatLayout?.titleBar?.setTitle(
                            resources.getString(R.string.consulting_service),
                            ITitleBarLayout.POSITION.MIDDLE
                        )

                        // When a greeting text is configured, a local text message is shown as if
                        // the peer sent it. It uses a fixed id, is marked sent and read, is not
                        // self, and carries an empty V2TIMMessage. It is added through
                        // addWeclomeMessage and is not sent.
                        if (!TextUtils.isEmpty(FeatureFlags.instance.getRcAppEndpoint()?.tencent_chat_hello)) {
                            val unreadTips = MessageInfo()
                            unreadTips.id = "10101010"
                            unreadTips.status = MessageInfo.MSG_STATUS_SEND_SUCCESS
                            unreadTips.msgType = MessageInfo.MSG_TYPE_TEXT
                            unreadTips.extra = FeatureFlags.instance.getRcAppEndpoint()?.tencent_chat_hello!!
                            // msgTime is in seconds, hence the millisecond clock divided by 1000.
                            unreadTips.msgTime = System.currentTimeMillis() / 1000
                            unreadTips.isRead = true
                            unreadTips.isSelf = false
                            unreadTips.userName = nick_name_
                            unreadTips.faceUrl = response.head_image_url
                            unreadTips.fromUser = user_id
                            unreadTips.timMessage = V2TIMMessage()
                            chatLayout?.addWeclomeMessage(unreadTips)
                        }

                        // The same closed-today check as the customer branch; the return exits
                        // onNext before the card is built.
                        val calendar = Calendar.getInstance()
                        val day = calendar[Calendar.DAY_OF_YEAR]
                        val sharedPreferences = activity?.getSharedPreferences("pop", Context.MODE_PRIVATE)
                        val pop_view = sharedPreferences?.getString("pop_view", "")
                        if (!TextUtils.isEmpty(pop_view)) {
                            val list: List<CustomUserInfo> =
                                Gson().fromJson(pop_view, object : TypeToken<List<CustomUserInfo?>?>() {}.type)
                            for (i in list.indices) {
                                if (union_id == list[i].union_id && list[i].isClickClose && day == list[i].time) {
                                    return
                                }
                            }
                        }

                        isClickContent = true

                        // The consultant response fills the card; the customer slot is null.
                        showPopView(union_id, null, response)
                    }
                }, lifecycleOwner)
        }
    }

    /**
     * Builds the top card from one of the two responses, with the customer fields tried first. It
     * wires the call, open-profile and close actions, then installs the card with setTopTipsView.
     */
    private fun showPopView(
        union_id: String?,
        response: UserInformationResponse?,
        bcInformationResponse: BCInformationResponse?
    ) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.chat_dialog_layout, null)

        val chat_card = contentView.findViewById(R.id.chat_card) as ConstraintLayout
        val iv_head = contentView.findViewById(R.id.iv_head) as RoundedImageView
        val tv_user = contentView.findViewById(R.id.tv_user) as TextView
        val tv_label = contentView.findViewById(R.id.tv_label) as TextView
        val tv_phone = contentView.findViewById(R.id.tv_phone) as TextView
        val tv_detail_ph = contentView.findViewById(R.id.tv_detail_ph) as TextView
        val tv_detail = contentView.findViewById(R.id.tv_detail) as TextView
        val tv_tip = contentView.findViewById(R.id.tv_tip) as TextView
        val chat_content = contentView.findViewById(R.id.chat_content) as ConstraintLayout
        val img_close = contentView.findViewById(R.id.img_close) as ImageView

        // Avatar and phone fall back to the consultant fields whenever the customer response, or
        // its field, is null.
        val avatar = if (null == response || null == response.head_img) bcInformationResponse?.head_image_url else response.head_img
        iv_head.post {
            ImageLoadUtils.load(
                context, iv_head,
                avatar
            )
        }

        // Without a customer response, the consultant nickname is used, or else last name followed
        // by first name.
        val nick_name = if (null != response) response.nick_name else {
            if (StringUtils.isEmpty(bcInformationResponse?.nick_name)) bcInformationResponse?.last_name + bcInformationResponse?.first_name
            else bcInformationResponse?.nick_name!!
        }

        val phone = if (null == response || null == response.phone) bcInformationResponse?.phone_number else response.phone

        tv_user.text = nick_name
        tv_phone.text = phone

        if (!FeatureFlags.instance.isConsultant()) {
            if (null != response) {
                if (response.is_hostess) {
                    tv_label.visibility = View.VISIBLE
                } else {
                    tv_label.visibility = View.GONE
                }

                // The stats line joins only non-zero counts with " | ". For example, 3 orders, 0
                // points and 2 vouchers give the order part and the voucher part with one
                // separator.
                val result = StringBuilder()
                if (response.order_total_count != 0)
                    result.append("订单 ${response.order_total_count}笔")
                if (response.customer_available_point != 0) {
                    if (!TextUtils.isEmpty(result.toString()))
                        result.append(" | ")
                    result.append("积分 ${response.customer_available_point}")
                }
                if (response.voucher_total_count != 0) {
                    if (!TextUtils.isEmpty(result.toString()))
                        result.append(" | ")
                    result.append("礼券 ${response.voucher_total_count}张")
                }
                // A customer with no stats and no phone gets a fixed no-orders tip instead.
                if (TextUtils.isEmpty(result.toString()) && TextUtils.isEmpty(phone)) {
                    tv_tip.text = "未下单"
                    tv_tip.visibility = View.VISIBLE
                }

                if (!TextUtils.isEmpty(result.toString())) {
                    tv_tip.text = result.toString()
                    tv_tip.visibility = View.VISIBLE
                }

                // With a phone but no stats, the placeholder detail view replaces tv_detail.
                if (!TextUtils.isEmpty(phone)) {
                    tv_phone.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(result.toString())) {
                        tv_detail_ph.visibility = View.VISIBLE
                        tv_detail.visibility = View.GONE
                    }
                }
            }
        } else {
            // Consultant cards always show the placeholder detail with fixed text and hide
            // tv_detail; the phone row appears only when non-empty.
            if (!TextUtils.isEmpty(phone))
                tv_phone.visibility = View.VISIBLE
            tv_detail_ph.visibility = View.VISIBLE
            tv_detail_ph.text = "了解她"
            tv_detail.visibility = View.GONE
        }
        // Opens the dialer with the number filled in, with NEW_TASK set, then tracks the click
        // with the number under a consultant or customer event name.
        tv_phone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
            val map = HashMap<String, String>()
            map["phoneNumber"] = phone!!
            if (FeatureFlags.instance.isConsultant())
                LivePlayerTrackService.trackDataClickPhone(union_id, "click_consultant_card_phone", map)
            else
                LivePlayerTrackService.trackDataClickPhone(union_id, "click_customer_card_phone", map)
        }

        // Opens the same profile targets as an avatar click. For consultants, the contactId comes
        // from the consultant response, and the ChatInfo passed carries union_id.
        chat_content.setOnClickListener {
            val info = ChatInfo()
            info.id = union_id
            val map = HashMap<String, Serializable?>()
            map["content"] = info

            val url = if (!FeatureFlags.instance.isConsultant()) {
                user_id?.run {
                    FeatureFlags.instance.getIntouchEndpoint()?.chat_avatar_action?.replace(
                        "{{user_id}}",
                        user_id!!
                    )
                }
            } else {
                FeatureFlags.instance.getRcAppEndpoint()?.bc_ecard
                    ?.replace("\${contactId}", bcInformationResponse?.contact_id.toString())
            }
            BaseApplication.getInstance().openUrlWithParams(url, map)
            if (FeatureFlags.instance.isConsultant())
                LivePlayerTrackService.trackDataNew(union_id, "click_consultant_card")
            else
                LivePlayerTrackService.trackDataNew(union_id, "click_customer_card")
        }
        // Records a close for this peer on today's day of the year. The entry is appended to the
        // stored list when that list is non-empty, and otherwise to this fragment's list; the
        // chosen list is saved whole with a synchronous commit. The card is then removed and the
        // dismissal tracked.
        img_close.setOnClickListener {
            val day = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            var customUserInfo = CustomUserInfo()
            customUserInfo.union_id = union_id
            customUserInfo.time = day
            customUserInfo.isClickClose = true
            val sharedPreferences = activity?.getSharedPreferences("pop", Context.MODE_PRIVATE)
            val pop_view = sharedPreferences?.getString("pop_view", "")
            var customUserInfos = mutableListOf<CustomUserInfo>()
            if (!TextUtils.isEmpty(pop_view)) {
                customUserInfos =
                    Gson().fromJson(pop_view, object : TypeToken<List<CustomUserInfo?>?>() {}.type)
            }
            if (customUserInfos != null && customUserInfos.size > 0) {
                customUserInfos.add(customUserInfo)
                val sharedPreferences1 = activity?.getSharedPreferences("pop", Context.MODE_PRIVATE)
                val pop_view1 = Gson().toJson(customUserInfos)
                sharedPreferences1?.edit()?.putString("pop_view", pop_view1)?.commit()
            } else {
                list.add(customUserInfo)
                val sharedPreferences1 = activity?.getSharedPreferences("pop", Context.MODE_PRIVATE)
                val pop_view1 = Gson().toJson(list)
                sharedPreferences1?.edit()?.putString("pop_view", pop_view1)?.commit()
            }

            chatLayout?.removeTopTipsView()

            if (FeatureFlags.instance.isConsultant())
                LivePlayerTrackService.trackDataNew(union_id, "dismiss_consultant_card")
            else
                LivePlayerTrackService.trackDataNew(union_id, "dismiss_customer_card")
        }
        chatLayout?.setTopTipsView(contentView)
    }

    /**
     * Rebuilds the product card from the fragment arguments. Any previous card is removed first,
     * and nothing is shown when product_sku is empty. The card can send the product as a custom
     * message, be closed, or be tapped to open the product page.
     */
    fun showProductWindow() {
        chatLayout?.removeProductView()
        val product_sku = arguments!!.getString("product_sku", "")
        if (TextUtils.isEmpty(product_sku)) {
            return
        }
        val thumbnail = arguments!!.getString("thumbnail", "")
        val suggest_retail_price = arguments!!.getString("suggest_retail_price", "")
        // This local user_id comes straight from the arguments and shadows the field, so
        // sign-response updates to the field do not reach the card.
        val user_id = arguments!!.getString("user_id", "")
        val title = arguments!!.getString("title", "")
        val retail_price = arguments!!.getString("retail_price", "")

        contentView = LayoutInflater.from(context).inflate(R.layout.chat_product_layout, null)
        val ivProduct = contentView!!.findViewById(R.id.ivProduct) as ImageView
        val tvProductTitle = contentView!!.findViewById(R.id.tvProductTitle) as TextView
        val tvPriceRed = contentView!!.findViewById(R.id.tvPriceRed) as TextView
        val tvPriceGray = contentView!!.findViewById(R.id.tvPriceGray) as TextView
        val tvSendAdviser = contentView!!.findViewById(R.id.tvSendAdviser) as TextView
        val img_close = contentView!!.findViewById(R.id.imgClose) as ImageView

        ivProduct.post { ImageLoadUtils.load(context, ivProduct, thumbnail) }
        tvProductTitle.text = title
        tvPriceRed.text = retail_price
        // The suggested price is hidden when empty; otherwise it is drawn struck through beside
        // the retail price.
        if (TextUtils.isEmpty(suggest_retail_price))
            tvPriceGray.visibility = View.GONE
        else {
            tvPriceGray.text = suggest_retail_price
            tvPriceGray.paintFlags = tvPriceGray.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        tvSendAdviser.setOnClickListener {
            // If the chat manager has no current chat, one is set from the argument user_id before
            // sending.
            if (C2CChatManagerKit.getInstance().currentChatInfo == null) {
                val chatInfo = ChatInfo()
                chatInfo.id = user_id
                C2CChatManagerKit.getInstance().currentChatInfo = chatInfo
            }
            // The bean goes out as JSON inside a custom message with type "link_product".
            val bean = SendProductBean()
            bean.product_sku = product_sku
            bean.retail_price = retail_price
            bean.suggest_retail_price = suggest_retail_price
            bean.thumbnail = thumbnail
            bean.title = title
            bean.user_id = user_id
            bean.type = "link_product"

            val map = HashMap<String, String>()
            map["consultantUserId"] = user_id
            map["source_page"] = arguments?.getString("source_page", "") ?: ""
            LivePlayerTrackService.trackDataChat(
                BaseApplication.instance?.profile?.contact_id.toString(), "send_consultant_product", map
            )

            // Only success sets isCloseProduct and removes the card; onError does nothing, so the
            // card stays in place.
            C2CChatManagerKit.getInstance().sendMessage(
                MessageInfoUtil.buildCustomMessage(Gson().toJson(bean)), false,
                object : IUIKitCallBack {
                    override fun onSuccess(data: Any) {
                        isCloseProduct = true
                        chatLayout?.run {
                            removeProductView()
                        }

                    }

                    override fun onError(module: String, errCode: Int, errMsg: String) {

                    }
                }
            )
        }
        img_close.setOnClickListener {
            isCloseProduct = true
            chatLayout?.run {
                removeProductView()
            }
        }
        // Tapping the rest of the card opens the product detail web page for this sku. {{env}} is
        // replaced by the current environment code, and the debug flag comes from DeviceUtils.
        contentView!!.setOnClickListener {
            val url =
                "mk:///WebView?outside_tabbar=false&progress_hidden=true&busy_hidden=true&fullscreen=true&opaque=true&url=https://ordering.{{env}}.shop.example/CustomerOrder/pages/product/productDetail?sku=$product_sku&debug=${DeviceUtils.getDebugMode(
                    context
                )}"
                    .replace("{{env}}", EnvironmentConfig.Config.getCurrentEnvCode())
            MKCPageDispatchManager.dealNav(url)
        }
        // The field passed here holds the card that was just inflated.
        chatLayout?.run {
            setProductView(this@TUiChatFragment.contentView)
        }
    }
}
