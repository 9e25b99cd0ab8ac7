/*
 * Behaves like AssistHandleWxShareAction: each invocation sets isLeavingForWxShare to true.
 */
package com.torderio.elearning.ui.play

// 标记页面即将离开去微信分享
internal class WxShareLeaveAction(
    private val activity: BaseVideoVerticalScreenViewActivity
) : () -> Unit {
    override fun invoke() {
        activity.isLeavingForWxShare = true
    }
}
