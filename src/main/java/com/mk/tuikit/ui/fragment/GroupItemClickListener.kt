/*
 * Turns a tapped group entry from a contact list into a group-type ChatInfo. It then asks the
 * application to open the chat detail page, handing the object over under the "chatInfo" key.
 */
package com.mk.tuikit.ui.fragment

import android.text.TextUtils
import com.hp.torderio.BaseApplication
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView
import java.io.Serializable
import java.util.HashMap

internal object GroupItemClickListener : ContactListView.OnItemClickListener {
    override fun onItemClick(position: Int, contact: ContactItemBean) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_GROUP
        // Prefer the remark, then the nickname, falling back to the id
        var chatName = contact.id
        // TextUtils.isEmpty treats both null and "" as empty, so a blank remark falls through to
        // the nickname, and a blank nickname leaves the id as the name.
        if (!TextUtils.isEmpty(contact.remark)) {
            chatName = contact.remark
        } else if (!TextUtils.isEmpty(contact.nickname)) {
            chatName = contact.nickname
        }
        chatInfo.chatName = chatName
        chatInfo.id = contact.id

        val localParams = HashMap<String, Serializable>();
        localParams.put("chatInfo", chatInfo)

        BaseApplication.getInstance().openUrlWithParams("mk:///Native?module=tencent_chat_detail",localParams);
    }
}
