package com.mk.tuikit.ui.fragment

import com.mk.tuikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean

/** A chat user's profile ("content": the ChatInfo or the contact row that was tapped). */
class TUiFriendProfileFragment : TUiSimplePageFragment() {
    override fun title(): String = getString(R.string.tui_friend_profile)

    override fun text(): String = when (val content = arguments?.getSerializable("content")) {
        is ContactItemBean -> listOfNotNull(content.remark, content.nickname, content.id).firstOrNull { it.isNotEmpty() } ?: ""
        is ChatInfo -> content.chatName ?: content.id ?: ""
        else -> arguments?.getString("user_id") ?: ""
    }
}
