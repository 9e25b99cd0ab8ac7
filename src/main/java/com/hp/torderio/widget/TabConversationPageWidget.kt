/*
 * Shows the chat tab's conversation list inside a TabPageLayout and wires up its clicks. initView
 * must run first: it links the inflated page back to this widget, sets up the ConversationLayout,
 * caches the last-message views and styles the title bar. Tapping a conversation turns it into a
 * ChatInfo and opens the native chat detail page, and tapping the last-message area opens
 * rcMessage's target URL. The title bar's back action closes the fragment and its right action
 * opens a configured URL. onFront calls refreshRcMessage again each time the page comes back to
 * the top.
 */
package com.hp.torderio.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.hp.jslib.DrawableIds
import com.hp.jslib.IconIds
import com.hp.jslib.LayoutIds
import com.hp.jslib.StringIds
import com.hp.jslib.WebViewIds
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.message.MessageApp
import com.hp.torderio.ui.BasePageWidget
import com.hp.torderio.ui.TabRcFragment
import com.hp.torderio.utils.UrlUtils
import com.hp.torderio.view.TabPageLayout
import com.hp.torderio.widget.model.TabPageModel
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

import java.io.Serializable
import java.util.HashMap

class TabConversationPageWidget(mContext: Context, pageModel: TabPageModel, fragment: TabRcFragment): BasePageWidget() {
    var mContext: Context
    var pageModel: TabPageModel
    var fragment: TabRcFragment
    /**
     * Inflated lazily with no parent, so the view has no layout params until
     * TabRootPageLayout.addPage gives it MATCH_PARENT; the cast requires the layout's root to be a
     * TabPageLayout.
     */
    val tabPageView: TabPageLayout by lazy {  LayoutInflater.from(this.mContext).inflate(LayoutIds.tab_conversation_page, null) as TabPageLayout}

    private var mConversationLayout: ConversationLayout? = null
    private var rcItemReadPoint: View? = null
    private var rcItemLastMsgContent: View? = null
    private var rcItemLastMsg: TextView? = null
    private var rcItemLastMsgTime: TextView? = null
    /**
     * Set from outside this class; the last-message click handler reads its targetUrl.
     */
    var rcMessage: MessageApp? = null

    init {
        this.mContext = mContext
        this.pageModel = pageModel
        this.fragment = fragment
    }

    private fun initStyle(){
        // The title bar is looked up inside the conversation layout; if either is missing, every
        // styling call below is skipped through the safe calls.
        val mTitleAction = mConversationLayout?.findViewById(WebViewIds.conversation_title_bar) as TitleBarLayout?
        mTitleAction?.setTitle(mContext.getString(StringIds.tab_conversation_title),ITitleBarLayout.POSITION.MIDDLE)
        mTitleAction?.getLeftGroup()?.setVisibility(View.VISIBLE)
        mTitleAction?.setLeftIcon(DrawableIds.ic_title_back)
        mTitleAction?.setRightIcon(IconIds.ic_title_right)

        // Back closes the whole fragment rather than popping one page off the tab's stack.
        mTitleAction?.setOnLeftClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {

                fragment.closeFragment()
            }
        })
        mConversationLayout?.conversationList?.setItemAvatarRadius(50)
        //设置点击事件
        mConversationLayout?.titleBar?.setOnRightClickListener{
            // The right icon opens the rcHome3Customers URL from the application's properties.
            UrlUtils.openUrl(BaseApplication.getInstance().propertiesBean.rcHome3Customers)
        }
        mConversationLayout?.titleBar?.rightGroup?.visibility = View.VISIBLE


    }

    override fun initView() {
        // Linking the view to this widget lets TabRootPageLayout reach it for onFront, onPause,
        // onResume and setBackend.
        tabPageView.widget = this

        // Every listener and lookup below goes through mConversationLayout, so all of them become
        // no-ops if this id is not found.
        mConversationLayout = tabPageView.findViewById(WebViewIds.conversation_layout)
        mConversationLayout?.initDefault()
        //会话列表 item 点击事件回调
        mConversationLayout?.conversationList?.setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, conversationInfo: ConversationInfo) {
                startChatActivity(conversationInfo)
            }
        })
        rcItemReadPoint = mConversationLayout?.findViewById(WebViewIds.conversation_unread)
        rcItemLastMsgContent = mConversationLayout?.findViewById(WebViewIds.conversation_last_msg_wrappper)
        rcItemLastMsg = mConversationLayout?.findViewById(WebViewIds.conversation_last_msg)
        rcItemLastMsgTime = mConversationLayout?.findViewById(WebViewIds.conversation_time)
        mConversationLayout?.conversationList?.setOnItemLongClickListener { view, position, conversationInfo -> }

        rcItemLastMsgContent?.setOnClickListener {
            // A tap does nothing until rcMessage holds a message with a non-null targetUrl.
            if(rcMessage != null && rcMessage?.targetUrl != null){
                rcMessage?.targetUrl?.let { it1 -> UrlUtils.openUrl(it1) }
            }
        }
        initStyle()
        refreshRcMessage()
    }

    /**
     * Runs when this page becomes the top page again, for example after the page above it is
     * popped.
     */
    override fun onFront() {
        super.onFront()
        refreshRcMessage()
    }

    override fun setBackend() {
        super.setBackend()
    }

    override fun getPageId(): String {
        return "Chat"
    }

    private fun initTitleAction(){

    }

    private fun refreshRcMessage(){

    }

    /**
     * Maps the tapped conversation to a ChatInfo, using its id and title as the chat id and name.
     */
    private fun startChatActivity(conversationInfo: ConversationInfo){
        val chatInfo = ChatInfo()
        // 2: 群聊, 1: 单聊
        chatInfo.setType(if (conversationInfo.isGroup) 2 else 1)
        chatInfo.setId(conversationInfo.getId())
        chatInfo.setChatName(conversationInfo.getTitle())
        val bundle = HashMap<String,Serializable>()
        bundle["chatInfo"] = chatInfo
        bundle["source_page"] = "rcManager"
        // The ChatInfo and a source_page of rcManager travel in the bundle to the native
        // tencent_chat_detail module, which is opened by URL.
        BaseApplication.getInstance().openPage("mk:///Native?module=tencent_chat_detail", bundle)
    }
}
